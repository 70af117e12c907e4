/*
 * Parcels a titled list of Wallpaper items. writeToParcel writes the title, the item count, then
 * each item through its own writeToParcel. The Parcel constructor reads the title, the count, then
 * that many items through Wallpaper.CREATOR.
 */
package com.example.charginganimation.data

import android.os.Parcel
import android.os.Parcelable

data class WallpaperPagerListModel(var title : String, val wallpaperList : ArrayList<Wallpaper>) :
    Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString()!!, arrayListOf<Wallpaper>()) {
        // Items are written back to back after their count, without per-item markers
        val size = parcel.readInt()
        for (i in 0 until size) {
            wallpaperList.add(Wallpaper.CREATOR.createFromParcel(parcel))
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(wallpaperList.size)
        // map is called only for its side effect; the resulting list of Unit is discarded.
        wallpaperList.map {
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
