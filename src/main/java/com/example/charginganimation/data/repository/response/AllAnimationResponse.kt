/*
 * Gson model for an API reply holding a success flag and a nested animations payload.
 */
package com.example.charginganimation.data.repository.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AllAnimationResponse(
	@SerializedName("success")
	var success: Boolean? = null,
	@SerializedName("response")
	var response: ResponseAnimations? = ResponseAnimations()
)
