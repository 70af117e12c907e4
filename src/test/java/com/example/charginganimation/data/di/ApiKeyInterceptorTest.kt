package com.example.charginganimation.data.di

import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class ApiKeyInterceptorTest {

    /** A request through the interceptor reaches the server with an HMAC of "12345" + its timestamp. */
    @Test
    fun signsEveryRequestWithItsTimestamp() {
        val seen = mutableMapOf<String, String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            seen["x-signature"] = ex.requestHeaders.getFirst("x-signature")
            seen["x-timestamp"] = ex.requestHeaders.getFirst("x-timestamp")
            ex.sendResponseHeaders(204, -1); ex.close()
        }
        server.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(ApiKeyInterceptor()).build()
            client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/x").build()).execute().close()
        } finally {
            server.stop(0)
        }
        val timestamp = seen.getValue("x-timestamp")
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - timestamp.toLong()) < 60)
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("YOUR_SIGNING_SECRET".toByteArray(), "HmacSHA256")) }
        val expected = mac.doFinal("12345$timestamp".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(expected, seen["x-signature"])
    }
}
