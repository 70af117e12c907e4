/*
 * Full-screen page that shows a web address passed in the "privacy_policy" extra. onCreate checks
 * connectivity once. When online, it hides the spinner and the offline text, enables JavaScript
 * and loads the page. Otherwise it shows the offline message and hides the WebView. Load errors
 * are only logged.
 */
package com.example.charginganimation.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.battery.charging.animation.screen.databinding.ActivityWebViewBinding

import utils.Connectivity
import app.util.hide

class WebViewActivity : AppCompatActivity() {

    private var binding: ActivityWebViewBinding? = null

    override fun attachBaseContext(newBase: Context) {
        // Copies the current configuration with the font scale forced to 1, so this screen's text
        // ignores the user's font size setting.
        val configuration = Configuration(newBase.resources.configuration)
        configuration.fontScale = 1.0f
        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    /**
     * Back always closes the screen rather than stepping back through the WebView's page history.
     */
    override fun onBackPressed() {
        if (!isFinishing) {
            finish()
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Read from the launching Intent's extras; this is null when there are no extras or the
        // key is absent.
        val privacyPolicyUrl = intent.extras?.getString("privacy_policy")

            if (Connectivity.isConnected(this)) {

                binding?.pbWait?.hide()
                binding?.tvNoInternet?.hide()
                binding?.webView?.visibility = View.VISIBLE

                binding?.webView?.settings?.javaScriptEnabled = true
                binding?.webView?.loadUrl(privacyPolicyUrl.toString())

                binding?.webView?.let {

                    // Errors reported to this client are logged with their description, and the
                    // page is left as it is.
                    it.webViewClient = object : WebViewClient() {

                        override fun onReceivedError(
                            view: WebView,
                            request: WebResourceRequest,
                            error: WebResourceError
                        ) {
                            super.onReceivedError(view, request, error)
                            Log.d("Web View Error ", "${error.description}")
                        }
                    }
                }
            }
            else{
                binding?.pbWait?.hide()
                binding?.tvNoInternet?.visibility = View.VISIBLE
                binding?.webView?.hide()
            }
        }

        override fun onDestroy() {
            super.onDestroy()
        }
    }
