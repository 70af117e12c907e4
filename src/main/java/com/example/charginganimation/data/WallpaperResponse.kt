package com.example.charginganimation.data

import com.google.gson.annotations.SerializedName

class WallpaperResponse(
    @SerializedName("photos")
    var photosList: MutableList<Wallpaper>,
    totalResults: Int
) {
    /**
     * Readable anywhere, but changed only through setPhotosList(Int) or the constructor.
     */
    @SerializedName("total_results")
    var totalResults: Int = totalResults
        private set

    // Despite its name, this overload updates the total result count
    fun setPhotosList(totalResults: Int) {
        this.totalResults = totalResults
    }
}
