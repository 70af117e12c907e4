/*
 * Gson model for one media item, using the same JSON keys and property mapping as CategoryData.
 */
package com.example.charginganimation.data.repository.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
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
	@SerializedName("size")
	var fileSize: String? = null,
	@SerializedName("file")
	var file: String? = null,
	@SerializedName("thumbnail")
	var thumbnail: String? = null
)
