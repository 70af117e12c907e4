/*
 * Carries one animation entry between Android components as a Parcelable. writeToParcel flattens
 * its eight fields in a fixed order, and CREATOR rebuilds the entry through the Parcel
 * constructor, which reads them back in that same order.
 */
package com.example.charginganimation.data

import android.os.Parcel
import android.os.Parcelable

class AnimationsCategoryModel(
    val _id: String,
    val type: String,
    val filename: String,
    val extension: String,
    val tags: MutableList<String>,
    val premium: Boolean,
    val file: String,
    val thumbnail: String
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly. A null string or list read here throws
     * NullPointerException through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(type)
        parcel.writeString(filename)
        parcel.writeString(extension)
        parcel.writeStringList(tags)
        // The Boolean is stored as an int, 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (premium) 1 else 0)
        parcel.writeString(file)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnimationsCategoryModel> {
        override fun createFromParcel(parcel: Parcel): AnimationsCategoryModel {
            return AnimationsCategoryModel(parcel)
        }

        override fun newArray(size: Int): Array<AnimationsCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
