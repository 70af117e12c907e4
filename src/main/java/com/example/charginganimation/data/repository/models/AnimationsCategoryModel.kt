/*
 * Parcelable model for one animation in a category, with empty defaults so it can be built with no
 * arguments. The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 * Any reordering or added field must change both sides together, or every later field is read from
 * the wrong slot.
 */
package com.example.charginganimation.data.repository.models

import android.os.Parcel
import android.os.Parcelable

class AnimationsCategoryModel(
    val _id: String = "",
    val type: String = "",
    val filename: String = "",
    val extension: String = "",
    val tags: List<String> = emptyList(),
    val premium: Boolean = false,
    val fileSize: String = "",
    val file: String = "",
    val thumbnail: String = "",
    var isAdView: Boolean = false,
) : Parcelable {
    /**
     * Rebuilds from a Parcel; the !! calls assume writeToParcel wrote every string and the tag
     * list, which holds because those properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    /**
     * Booleans go out as ints, 1 for true and 0 for false, which the constructor reads back as
     * value != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(type)
        parcel.writeString(filename)
        parcel.writeString(extension)
        parcel.writeStringList(tags)
        parcel.writeInt(if (premium) 1 else 0)
        parcel.writeString(fileSize)
        parcel.writeString(file)
        parcel.writeString(thumbnail)
        parcel.writeInt(if (isAdView) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable machinery can find it; newArray returns an array of
     * nulls that the framework fills in.
     */
    companion object CREATOR : Parcelable.Creator<AnimationsCategoryModel> {
        override fun createFromParcel(parcel: Parcel): AnimationsCategoryModel {
            return AnimationsCategoryModel(parcel)
        }

        override fun newArray(size: Int): Array<AnimationsCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
