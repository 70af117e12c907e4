package com.example.charginganimation.data.repository.response

import com.google.gson.annotations.SerializedName

/**
 * One item of the wallpapers answer's "static" list; the same fields as Panorama.
 */
data class Static(

    @SerializedName("_id"               ) var Id                : String?           = null,
    @SerializedName("name"              ) var name              : String?           = null,
    @SerializedName("description"       ) var description       : String?           = null,
    @SerializedName("long_description"  ) var longDescription   : String?           = null,
    @SerializedName("type"              ) var type              : String?           = null,
    @SerializedName("filename"          ) var filename          : String?           = null,
    @SerializedName("extension"         ) var extension         : String?           = null,
    @SerializedName("tags"              ) var tags              : ArrayList<String> = ArrayList(),
    @SerializedName("premium"           ) var premium           : Boolean,
    @SerializedName("size"              ) var fileSize              : String?           = null,
    @SerializedName("file"              ) var file              : String?           = null,
    @SerializedName("thumbnail"         ) var thumbnail         : String?           = null

)
