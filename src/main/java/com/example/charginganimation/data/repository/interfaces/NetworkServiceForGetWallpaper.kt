/*
 * Retrofit interface for a single GET request, with no parameters, that returns the wallpaper
 * listing as an AllWallpaperResponse.
 */
package com.example.charginganimation.data.repository.interfaces

import androidx.annotation.Keep
import com.example.charginganimation.data.repository.response.AllWallpaperResponse
import retrofit2.Call
import retrofit2.http.GET

@Keep
interface NetworkServiceForGetWallpaper {
    @GET("/stream-wallpaper/wallpapers")
    fun getWallpaper(): Call<AllWallpaperResponse>


}
