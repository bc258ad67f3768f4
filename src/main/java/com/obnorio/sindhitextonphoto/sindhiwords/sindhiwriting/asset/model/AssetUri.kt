/*
 * Carries four strings and four ints. It can be filled by Firebase Realtime Database through the
 * empty constructor, by the eight-argument constructor, or from a Parcel. AssetDownloadDialog
 * reads it from its "uri" argument and branches on whether k equals "b".
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
class AssetUri : Parcelable {
    /**
     * Initialised at declaration, so the empty constructor and any missing database keys leave
     * empty strings and zeros.
     */
    var k: String = ""
    var n: String = ""
    var c: String = ""
    var i: String = ""
    var o: Int = 0
    var t: Int = 0
    var s: Int = 0
    var l: Int = 0

    constructor() {}

    constructor(k: String, n: String, c: String, i: String, o: Int, t: Int, s: Int, l: Int) : this() {
        this.k = k
        this.n = n
        this.c = c
        this.i = i
        this.o = o
        this.t = t
        this.s = s
        this.l = l
    }

    /**
     * Chains to the empty constructor, then reads four strings and four ints in the same order
     * writeToParcel writes them; a mismatch would misassign every later field.
     */
    constructor(parcel: Parcel) : this() {
        k = parcel.readString()!!
        n = parcel.readString()!!
        c = parcel.readString()!!
        i = parcel.readString()!!
        o = parcel.readInt()
        t = parcel.readInt()
        s = parcel.readInt()
        l = parcel.readInt()
    }

    /**
     * Save the current object state to [android.os.Parcel].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.k)
        parcel.writeString(this.n)
        parcel.writeString(this.c)
        parcel.writeString(this.i)
        parcel.writeInt(this.o)
        parcel.writeInt(this.t)
        parcel.writeInt(this.s)
        parcel.writeInt(this.l)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Exposed under the name CREATOR, which Android requires to recreate the class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AssetUri> {
        override fun createFromParcel(parcel: Parcel): AssetUri {
            return AssetUri(parcel)
        }

        override fun newArray(size: Int): Array<AssetUri?> {
            return arrayOfNulls(size)
        }
    }
}
