/*
 * Parcelable holder for a wallpaper's id, image URLs, text fields and uuid, so it can be passed in
 * Intents and Bundles. writeToParcel and the Parcel constructor must read and write the fields in
 * the same order. The CREATOR companion lets Android rebuild instances from a parcel.
 */
package com.example.charginganimation.room

import android.os.Parcel
import android.os.Parcelable

class WallpaperThumbNail(
    val id: Int?,
    val thumbUrl: String?,
    val previewUrl: String?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val uuid: String?
) : Parcelable {
    /**
     * Reads the presence flag first: for id 7 the parcel holds 1 then 7, and for a null id it
     * holds only 0. The second readInt therefore runs only when the flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id is written as a single 0, otherwise a 1 followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(thumbUrl)
        parcel.writeString(previewUrl)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallpaperThumbNail> {
        override fun createFromParcel(parcel: Parcel): WallpaperThumbNail {
            return WallpaperThumbNail(parcel)
        }

        override fun newArray(size: Int): Array<WallpaperThumbNail?> {
            return arrayOfNulls(size)
        }
    }
}
