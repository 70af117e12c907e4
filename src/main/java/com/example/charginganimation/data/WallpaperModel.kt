/*
 * Parcels a list of Wallpaper as an item count followed by each item's own parcel form. Creator
 * reads the count and then rebuilds that many items through Wallpaper.CREATOR.
 */
package com.example.charginganimation.data

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class WallpaperModel(val list: List<Wallpaper>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, props: Int) {

        // The count prefix tells the reader how many items follow: three items write 3, then three
        // Wallpaper blocks.
        parcel.writeInt(list.size)
        for (x in list) {
            x.writeToParcel(parcel, props)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WallpaperModel> {
        override fun createFromParcel(parcel: Parcel): WallpaperModel {
            val size = parcel.readInt()
            val list = ArrayList<Wallpaper>(size)
            // 0..<size excludes size, so a count of 0 yields an empty list.
            for (x in 0..<size) {
                list.add(Wallpaper.CREATOR.createFromParcel(parcel))
            }
            return WallpaperModel(list)
        }

        override fun newArray(size: Int): Array<WallpaperModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WallpaperModel> = Creator()
    }
}
