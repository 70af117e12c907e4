/*
 * Retrofit declaration for a single parameterless GET of the wallpaper list, returned as a call
 * for AllWallpaperResponse.
 */
package com.example.charginganimation.data.repository.Interface

import androidx.annotation.Keep

import com.example.charginganimation.data.repository.response.AllWallpaperResponse

import retrofit2.Call
import retrofit2.http.GET

@Keep
interface NetworkServiceForGetWallpaper {

    @GET("/stream-wallpaper/wallpapers")
    fun getWallpaper(): Call<AllWallpaperResponse>

}
