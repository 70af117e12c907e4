/*
 * Retrofit declaration that POSTs a one-time purchase request object as the JSON request body and
 * returns a call for the server's message-and-success reply.
 */
package com.example.charginganimation.data.repository.Interface

import androidx.annotation.Keep

import com.example.charginganimation.data.repository.response.NetworkResponseForUserOneTimePurchase
import com.example.charginganimation.data.repository.response.NetworkUserOneTimePurchaseRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
interface NetworkServicesForOneTimePurchase {

    @POST("/one-time-purchase")
    fun userOneTimePurchase(@Body rawJsonString : NetworkUserOneTimePurchaseRequest) : Call<NetworkResponseForUserOneTimePurchase>

}
