/*
 * Retrofit declaration for fetching one animation category: the category fills the URL path
 * segment, and the uuid is sent as a query parameter.
 */
package com.example.charginganimation.data.repository.Interface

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
        @Query("uuid") uuid: String
    ): Call<AnimationsCategoryResponse>
}
