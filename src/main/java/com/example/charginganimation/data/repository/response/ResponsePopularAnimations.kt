/*
 * Wraps DataPopularAnimation items from the data key, like PopularAnimationResponse but without a
 * success flag.
 */
package com.example.charginganimation.data.repository.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponsePopularAnimations(

    @SerializedName("data")
    var data: ArrayList<DataPopularAnimation> = ArrayList()

)
