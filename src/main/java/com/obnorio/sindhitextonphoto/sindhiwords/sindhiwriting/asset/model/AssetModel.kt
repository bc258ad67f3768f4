/*
 * Describes an asset with three strings and two ints. It is created empty for Firebase Realtime
 * Database, filled through the five-argument constructor, or rebuilt from a Parcel.
 * AssetDownloadDialog uses t as the preview image when it is non-empty and i otherwise.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
class AssetModel : Parcelable {

    var k: String
    var i: String
    var t: String
    var a: Int
    var s: Int

    /**
     * Empty strings and zero ints are what unset database keys leave behind.
     */
    constructor() {
        k = ""
        i = ""
        t = ""
        a = 0
        s = 0
    }

    constructor(k: String, i: String, t: String, a: Int, s: Int) : this() {
        this.k = k
        this.i = i
        this.t = t
        this.a = a
        this.s = s
    }

    /**
     * The field order here must match writeToParcel: k, i, t, then a and s; a mismatch misassigns
     * every later field.
     */
    constructor(parcel: Parcel) : this() {
        this.k = parcel.readString()!!
        this.i = parcel.readString()!!
        this.t = parcel.readString()!!
        this.a = parcel.readInt()
        this.s = parcel.readInt()
    }

    /**
     * Save the current object state to [android.os.Parcel].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.k)
        parcel.writeString(this.i)
        parcel.writeString(this.t)
        parcel.writeInt(this.a)
        parcel.writeInt(this.s)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The CREATOR name lets Android rebuild single instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AssetModel> {
        override fun createFromParcel(parcel: Parcel): AssetModel {
            return AssetModel(parcel)
        }

        override fun newArray(size: Int): Array<AssetModel?> {
            return arrayOfNulls(size)
        }
    }
}
