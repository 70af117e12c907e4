/*
 * Retrofit interface that loads the animations of one category: the category name fills the {type}
 * path segment and the uuid is sent as a query parameter.
 */
package com.example.charginganimation.data.repository.interfaces

import androidx.annotation.Keep
import com.example.charginganimation.data.repository.response.AnimationsCategoryResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Keep
interface NetworkServiceForAnimationCategory {

    @GET("/stream-wallpaper/animations/{type}")
    fun getAnimationsCategory(
        @Path("type") categoryType: String,
        @Query("uuid") uuid: String,
        ): Call<AnimationsCategoryResponse>

}
