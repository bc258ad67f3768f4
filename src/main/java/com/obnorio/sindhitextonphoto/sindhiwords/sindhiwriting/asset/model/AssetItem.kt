/*
 * Holds an asset entry with four string fields and two int fields. Firebase Realtime Database can
 * build it through the no-arg constructor, and it can be passed between Android components as a
 * Parcelable.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
class AssetItem : Parcelable {

    var k: String
    var b: String
    var m: String
    var t: String
    var a: Int
    var s: Int

    /**
     * Every field starts empty or zero, so keys missing from a database record keep these
     * defaults.
     */
    constructor() {
        k = ""
        b = ""
        m = ""
        t = ""
        a = 0
        s = 0
    }

    /**
     * Reads in the exact order writeToParcel writes: k, b, m, t, then a and s; changing one side
     * without the other shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        this.k = parcel.readString()!!
        this.b = parcel.readString()!!
        this.m = parcel.readString()!!
        this.t = parcel.readString()!!
        this.a = parcel.readInt()
        this.s = parcel.readInt()
    }

    /**
     * Save the current object state to [android.os.Parcel].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.k)
        parcel.writeString(this.b)
        parcel.writeString(this.m)
        parcel.writeString(this.t)
        parcel.writeInt(this.a)
        parcel.writeInt(this.s)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AssetItem> {
        override fun createFromParcel(parcel: Parcel): AssetItem {
            return AssetItem(parcel)
        }

        override fun newArray(size: Int): Array<AssetItem?> {
            return arrayOfNulls(size)
        }
    }
}
