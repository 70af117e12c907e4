/*
 * Gson fills these two mutable fields from the JSON keys "success" and "response".
 */
package com.example.charginganimation.data.repository

import com.google.gson.annotations.SerializedName

/**
 * With no arguments, success is null and response is a new ResponseAnimationCategory().
 */
data class AnimationsCategoryResponse(


    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("response")
    var response: ResponseAnimationCategory? = ResponseAnimationCategory()
)
