/*
 * Gson-mapped reply to a one-time purchase; both fields stay null when the JSON omits them.
 */
package com.example.charginganimation.data.repository.response

import com.google.gson.annotations.SerializedName

class NetworkResponseForUserOneTimePurchase {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("success")
    var success: Boolean? = null
}
