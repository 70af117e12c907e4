package app.utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of activity_web_view (WebViewActivity): the root, the progress bar, the no-internet
 * notice, the divider and the web view.
 */
public final class DownloadScreenBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final TextView tvNoInternet;
    public final View divider;
    public final WebView webView;

    public DownloadScreenBinding(ConstraintLayout root, ProgressBar progressBar, TextView tvNoInternet, View divider, WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.tvNoInternet = tvNoInternet;
        this.divider = divider;
        this.webView = webView;
    }
}
