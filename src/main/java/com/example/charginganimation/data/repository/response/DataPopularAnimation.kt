package com.example.charginganimation.data.repository.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One item of the popular-animations answer: the animation's category type, its thumbnail URL
 * and its size in bytes.
 */
@Keep
data class DataPopularAnimation(

    @SerializedName("type"     ) var type      : String? = null,
    @SerializedName("thumbnail") var thumbnail : String? = null,
    @SerializedName("size"     ) var fileSize  : Long?   = null

)
