/*
 * Starts WebViewActivity under Robolectric with the terms page in its privacy_policy extra, then
 * checks which of the web view and the no-internet notice is shown. open() runs setup(), so each
 * test reads the binding after the activity has started. The offline test changes the network
 * state before calling open, so that state is already in place while the activity is set up.
 */
package com.example.charginganimation.ui.privacy

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val page = "https://app.example/terms-of-use/"

    private fun open() = Robolectric.buildActivity(WebViewActivity::class.java,
        Intent(app, WebViewActivity::class.java).putExtra("privacy_policy", page)).setup().get()

    /** The page of the extra loads in the web view, with JavaScript on. */
    @Test
    fun loadsThePageOfItsExtra() {
        val b = open().binding!!
        assertEquals(page, shadowOf(b.webView).lastLoadedUrl)
        assertTrue(b.webView.settings.javaScriptEnabled)
        assertEquals(View.VISIBLE, b.webView.visibility)
        assertNotEquals(View.VISIBLE, b.tvNoInternet.visibility)
    }

    /**
     * When the active network has no capabilities, the notice shows, the web view is not visible
     * and no URL is loaded.
     */
    @Test
    fun offlineShowsTheNoticeInstead() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null capabilities object leaves the active network reporting no connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        val b = open().binding!!
        assertEquals(View.VISIBLE, b.tvNoInternet.visibility)
        assertNotEquals(View.VISIBLE, b.webView.visibility)
        // A null last URL means loadUrl was never called on the web view.
        assertEquals(null, shadowOf(b.webView).lastLoadedUrl)
    }
}
