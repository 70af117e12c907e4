/*
 * Splits the content by kind into live, panorama and static lists, each read from the JSON key of
 * the same name.
 */
package com.example.charginganimation.data.repository.response

import com.google.gson.annotations.SerializedName

data class Response(

    @SerializedName("live")     var live     : ArrayList<Live>     = ArrayList(),
    @SerializedName("panorama") var panorama : ArrayList<Panorama> = ArrayList(),
    @SerializedName("static")   var static   : ArrayList<Static>   = ArrayList()

)
