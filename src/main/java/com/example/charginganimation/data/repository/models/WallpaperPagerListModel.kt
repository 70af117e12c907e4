/*
 * Parcelable page of wallpapers: a title plus its list. The parcel holds the title, then the list
 * size, then each Wallpaper's own parcel data back to back.
 */
package com.example.charginganimation.data.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.example.charginganimation.data.repository.response.Wallpaper

data class WallpaperPagerListModel(
    var title: String, var wallpaperList: ArrayList<Wallpaper>
) : Parcelable {
    /**
     * Starts with an empty list, then reads the count and rebuilds that many Wallpapers in
     * sequence through Wallpaper.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, arrayListOf()

    ) {

        val listSize = parcel.readInt()
        repeat(listSize) {
            wallpaperList.add(Wallpaper.CREATOR.createFromParcel(parcel))

        }

    }

    /**
     * Writing the size before the items is required, because the reading constructor uses it to
     * know how many Wallpapers to read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(wallpaperList.size)
        wallpaperList.forEach {
            it.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallpaperPagerListModel> {
        override fun createFromParcel(parcel: Parcel): WallpaperPagerListModel {
            return WallpaperPagerListModel(parcel)
        }

        override fun newArray(size: Int): Array<WallpaperPagerListModel?> {
            return arrayOfNulls(size)
        }
    }
}
