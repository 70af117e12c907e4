/*
 * OkHttp interceptor that copies each outgoing request, adds x-signature and x-timestamp headers
 * from a single CreateSignature call, and passes the copy down the chain.
 */
package com.example.charginganimation.data.di

import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Signature and timestamp must come from the same computation
        val signature = CreateSignature.generateSignature()
        val newRequest = originalRequest.newBuilder()
            .header("x-signature", signature.first)
            .header("x-timestamp", signature.second)
            .build()
        return chain.proceed(newRequest)
    }
}
