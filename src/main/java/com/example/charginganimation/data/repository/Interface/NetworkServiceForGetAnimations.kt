/*
 * Retrofit declaration for a single parameterless GET that fetches the full animation list,
 * deserialized into AllAnimationResponse.
 */
package com.example.charginganimation.data.repository.Interface

import androidx.annotation.Keep

import com.example.charginganimation.data.repository.response.AllAnimationResponse

import retrofit2.Call
import retrofit2.http.GET

@Keep
interface NetworkServiceForGetAnimations {
    @GET("/stream-wallpaper/animations")
    fun getAnimations(): Call<AllAnimationResponse>
}
