package web

import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewActivity's web client: pages open in its own web view, and load errors are logged.
 */
class DownloadCallback(val owner: Any?, val kind: Int) : WebViewClient() {
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        Log.d("Web View Error ", "${error.description}")
    }
}
