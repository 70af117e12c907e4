/*
 * Parcelable holder for three image strings, so they can travel in Intents or Bundles.
 * writeToParcel writes medium, large and portrait, and Creator reads them back in that same order.
 */
package com.example.charginganimation.data

import android.os.Parcel
import android.os.Parcelable

class ImagesDimensions(
    var medium: String,
    var large: String,
    var portrait: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(medium)
        parcel.writeString(large)
        parcel.writeString(portrait)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImagesDimensions> {
        override fun createFromParcel(parcel: Parcel): ImagesDimensions {
            // The reads must match the write order. The !! checks hold for parcels written above,
            // because every field is a non-null String.
            return ImagesDimensions(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ImagesDimensions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImagesDimensions> = Creator()
    }
}
