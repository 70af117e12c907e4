/*
 * Holds a success flag, null when unset, and the DataPopularAnimation items read from the response
 * key.
 */
package com.example.charginganimation.data.repository.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PopularAnimationResponse(

    @SerializedName("success" ) var success  : Boolean?               = null,
    @SerializedName("response") var response : ArrayList<DataPopularAnimation> = ArrayList()

)
