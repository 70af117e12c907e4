/*
 * Wraps the list of CategoryData read from the data key.
 */
package com.example.charginganimation.data.repository.response

import com.google.gson.annotations.SerializedName

data class ResponseAnimationCategory(

    @SerializedName("data"     ) var data     : ArrayList<CategoryData> = ArrayList()

)
