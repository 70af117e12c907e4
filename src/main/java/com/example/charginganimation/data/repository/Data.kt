/*
 * Holds one item read by Gson, with the same fields and JSON keys as CategoryData, so the same
 * item JSON fits either class.
 */
package com.example.charginganimation.data.repository

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The JSON key "_id" fills Id; tags defaults to an empty list, and every other field to null.
 */
data class Data(


    @SerializedName("_id")
    var Id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("filename")
    var filename: String? = null,
    @SerializedName("extension")
    var extension: String? = null,
    @SerializedName("tags")
    var tags: ArrayList<String> = arrayListOf(),
    @SerializedName("premium")
    var premium: Boolean? = null,
    @SerializedName("file")
    var file: String? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null
)
