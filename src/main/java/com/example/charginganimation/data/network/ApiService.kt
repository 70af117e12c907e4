/*
 * Retrofit interface for the curated endpoint under Base_url. The credentials string goes in the
 * Authorization header.
 */
package com.example.charginganimation.data.network

import com.example.charginganimation.data.WallpaperResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ApiService {
    /**
     * The page argument fills per_page and limit fills page.
     */
    @GET("curated")
    suspend fun getAllDog(
        @Header("Authorization") credentials: String,
        @Query("per_page") page: Int,
        @Query("page") limit: Int,

        ): WallpaperResponse

    companion object {
        const val Base_url = "https://api.pexels.com/v1/"
    }
}
