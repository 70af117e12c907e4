/*
 * Gson reads the JSON keys "success" and "response" into these mutable fields.
 */
package com.example.charginganimation.data.repository

import com.google.gson.annotations.SerializedName

/**
 * With no arguments, success is null and response is a new Response().
 */
data class AllWallpaperResponse(


    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("response")
    var response: Response? = Response()
)
