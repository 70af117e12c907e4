/*
 * Builds Retrofit instances that share one OkHttp client carrying the signing interceptor. The
 * base URL comes from the remote config key newUrl when it is non-empty, and from a fixed host
 * otherwise.
 */
package com.example.charginganimation.data.di

import android.content.Context
import androidx.annotation.Keep
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Keep
object ModuleForNetwork {
    private val apiKeyInterceptor = ApiKeyInterceptor()

    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(apiKeyInterceptor)
        .build()

    /**
     * Each call creates a new Retrofit object. A null app, a null config or an empty newUrl value
     * all fall back to the default base URL.
     */
    fun getInstance(context: Context): Retrofit {
        val remoteConfig = FirebaseApp.initializeApp(context)
            ?.let { it.get(RemoteConfigComponent::class.java).get("firebase") }
        val newUrl = remoteConfig?.getString("newUrl")
        return Retrofit.Builder()
            .baseUrl(newUrl?.takeIf { it.isNotEmpty() } ?: "https://api-host.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }
}
