/*
 * Retrofit interface for a single GET request, with no parameters, that returns the whole
 * animation listing as an AllAnimationResponse.
 */
package com.example.charginganimation.data.repository.interfaces

import androidx.annotation.Keep
import com.example.charginganimation.data.repository.response.AllAnimationResponse
import retrofit2.Call
import retrofit2.http.GET

@Keep
interface NetworkServiceForGetAnimations {

    @GET("/stream-wallpaper/animations")
    fun getAnimations(): Call<AllAnimationResponse>

}
