/*
 * Small Parcelable holder for an animation's type, thumbnail and file size, where each of the
 * three may be null.
 */
package com.example.charginganimation.data.repository.models

import android.os.Parcel
import android.os.Parcelable

class AnimationsModel(var type: String?,var thumbnail: String?,var fileSize: String?): Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them; no !! is needed because null
     * strings round-trip as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(thumbnail)
        parcel.writeString(fileSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnimationsModel> {
        override fun createFromParcel(parcel: Parcel): AnimationsModel {
            return AnimationsModel(parcel)
        }

        override fun newArray(size: Int): Array<AnimationsModel?> {
            return arrayOfNulls(size)
        }
    }
}
