/*
 * Gson model for a reply with a success flag and an animation-category payload; a missing
 * "response" key keeps the default instance.
 */
package com.example.charginganimation.data.repository.response

import com.google.gson.annotations.SerializedName

data class AnimationsCategoryResponse(
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("response")
    var response: ResponseAnimationCategory? = ResponseAnimationCategory()
)
