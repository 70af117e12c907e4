/*
 * Computes an HMAC-SHA256 over a fixed constant followed by the current Unix time in seconds, and
 * returns the lowercase hex digest paired with that timestamp string.
 */
package com.example.charginganimation.data.di

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object CreateSignature {

    private const val HMAC_SHA_256 = "HmacSHA256"
    fun generateSignature(): Pair<String, String> {
        // Integer division truncates to whole seconds, so 1700000000123 ms becomes "1700000000".
        val timestamp =
            (System.currentTimeMillis() / 1000).toString()
        val gameConst = "12345"
        val token = "YOUR_SIGNING_SECRET"
        val msg = gameConst+timestamp
        val secretKey = SecretKeySpec(token.toByteArray(charset("UTF-8")), HMAC_SHA_256)
        val mac = Mac.getInstance(HMAC_SHA_256)
        mac.init(secretKey)
        val digest = mac.doFinal(msg.toByteArray(charset("UTF-8")))
        return Pair(
            digest.joinToString("") { "%02x".format(it) },
            timestamp)
    }
}
