/*
 * Gson model for an API reply holding a success flag and a Response payload.
 */
package com.example.charginganimation.data.repository.response

import com.google.gson.annotations.SerializedName

data class AllWallpaperResponse(
	@SerializedName("success")
	var success: Boolean? = null,
	@SerializedName("response")
	var response: Response? = Response()
)
