/*
 * Retrofit interface for popular animations; unlike the other services, its path sits directly
 * under the host rather than under /stream-wallpaper.
 */
package com.example.charginganimation.data.repository.interfaces

import androidx.annotation.Keep
import com.example.charginganimation.data.repository.response.PopularAnimationResponse
import retrofit2.Call
import retrofit2.http.GET

@Keep
interface NetworkServiceForPopularAnimation {

    @GET("/popular-animations")
    fun getPopularAnimations(): Call<PopularAnimationResponse>

}
