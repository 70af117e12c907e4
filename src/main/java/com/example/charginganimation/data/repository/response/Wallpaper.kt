/*
 * Carries one wallpaper between screens as a Parcelable. writeToParcel flattens the twelve fields
 * in declaration order, and the Parcel constructor reads them back in that same order; CREATOR
 * lets the platform rebuild instances.
 */
package com.example.charginganimation.data.repository.response

import android.os.Parcel
import android.os.Parcelable

/**
 * One wallpaper of any tab, as the wallpaper screens hand it on: built from a Live, Panorama or
 * Static item of the wallpapers answer, or from a saved wallpaper row.
 */
data class Wallpaper(
    var name: String?,
    var wallpaperId: String?,
    var description: String?,
    var fileLongDescription: String?,
    var filename: String?,
    var fileSize: String?,
    var extension: String?,
    var thumbnail: String?,
    var type: String?,
    var file: String?,
    var tags: ArrayList<String>?,
    var premiumWallpaper: Boolean
) : Parcelable {
    /**
     * Reads must match writeToParcel field for field: swapping two readString calls would silently
     * swap those two strings. A tags list written as null comes back null from
     * createStringArrayList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(wallpaperId)
        parcel.writeString(description)
        parcel.writeString(fileLongDescription)
        parcel.writeString(filename)
        parcel.writeString(fileSize)
        parcel.writeString(extension)
        parcel.writeString(thumbnail)
        parcel.writeString(type)
        parcel.writeString(file)
        parcel.writeStringList(tags)
        // premium travels as an int, with true written as 1 and false as 0, and the reader treats
        // any non-zero int as true.
        parcel.writeInt(if (premiumWallpaper) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Wallpaper exposes the static CREATOR field that
     * Parcelable unpacking looks up; newArray only allocates an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<Wallpaper> {
        override fun createFromParcel(parcel: Parcel): Wallpaper {
            return Wallpaper(parcel)
        }

        override fun newArray(size: Int): Array<Wallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
