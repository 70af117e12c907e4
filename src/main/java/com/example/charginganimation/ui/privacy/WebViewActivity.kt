/*
 * Shows a web page whose URL comes from the intent extra "privacy_policy", or a no-internet
 * message when the network check fails. attachBaseContext runs first and fixes the font scale.
 * onCreate then binds the layout's views into a DownloadScreenBinding, sets its root as the
 * content view and attaches an insets listener to that root. Last, it picks which of the progress
 * bar, message and WebView are visible, and loads the page only when online.
 */
package com.example.charginganimation.ui.privacy

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.example.charginganimation.R
import insets.WindowInsetsHandler
import app.util.findViewByIdRecursive
import app.util.AppUtils.hide
import app.util.AppUtils.isNetworkAvailable
import app.util.AppUtils.show
import app.utils.DownloadScreenBinding
import web.DownloadCallback

class WebViewActivity : AppCompatActivity() {
    var binding: DownloadScreenBinding? = null
    override fun attachBaseContext(newBase: Context) {
        val overrideConfiguration = Configuration(newBase.resources.configuration)
        // Pins text scaling at 1.0 so the device's font-size setting does not enlarge this
        // screen's text. It is set before super.attachBaseContext so the activity's resources are
        // built from the adjusted configuration.
        overrideConfiguration.fontScale = 1.0f
        val context = newBase.createConfigurationContext(overrideConfiguration)
        super.attachBaseContext(context)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Bind the layout's views; a missing required view aborts with its resource name
        val view = layoutInflater.inflate(R.layout.activity_web_view, null, false)
        // id always holds the last ID looked up, so when a lookup returns null the chain stops
        // with id naming that view. For example, with no pb_wait in the layout, the exception
        // below reports pb_wait's resource name. imgWebView and txtWebView are only checked for
        // presence and are not kept in the binding.
        var id = R.id.imgWebView
        var inflate: DownloadScreenBinding? = null
        if ((findViewByIdRecursive(id, view) as ImageView?) != null) {
            id = R.id.pb_wait
            val progressBar = findViewByIdRecursive(id, view) as ProgressBar?
            if (progressBar != null) {
                id = R.id.tv_no_internet
                val tvNoInternet = findViewByIdRecursive(id, view) as TextView?
                if (tvNoInternet != null) {
                    id = R.id.txtWebView
                    if ((findViewByIdRecursive(id, view) as TextView?) != null) {
                        id = R.id.view
                        val divider = findViewByIdRecursive(id, view)
                        if (divider != null) {
                            id = R.id.webView
                            val webView = findViewByIdRecursive(id, view) as WebView?
                            if (webView != null) {
                                inflate = DownloadScreenBinding(
                                    view as ConstraintLayout,
                                    progressBar,
                                    tvNoInternet,
                                    divider,
                                    webView
                                )
                            }
                        }
                    }
                }
            }
        }
        // inflate stays null exactly when some lookup in the chain returned null.
        if (inflate == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = inflate
        val root = inflate.root

        setContentView(root)
        val root2 = binding?.root
        if (root2 != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root2, WindowInsetsHandler(22))
        }
        val bundle = intent.extras
        var stringExtra: String? = null
        if (bundle != null) {
            stringExtra = bundle.getString("privacy_policy")
        }
        // When online, the progress bar and message are hidden and the WebView is shown before
        // loading. Any exception thrown during this setup is caught and printed rather than ending
        // the activity.
        if (isNetworkAvailable(this)) {
            binding?.let { hide(it.progressBar) }
            binding?.let { hide(it.tvNoInternet) }
            try {
                binding?.let { show(it.webView) }
                binding?.let {
                    val settings = it.webView.settings
                    settings?.javaScriptEnabled = true
                }
                // The page is loaded first, and the WebViewClient is assigned after the load call.
                binding?.let { it.webView.loadUrl(stringExtra.toString()) }
                binding?.let { it.webView.webViewClient = DownloadCallback(this, 2) }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else {
            // When offline, only the no-internet message stays visible and no page is loaded.
            binding?.let { hide(it.progressBar) }
            binding?.let { show(it.tvNoInternet) }
            binding?.let { hide(it.webView) }
        }
    }
}
