package app.utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of two screens; each constructor fills its screen's fields and leaves the others
 * null. activity_web_view (WebViewActivity): the root, the progress bar, the no-internet notice,
 * the divider and the web view. fragment_download_wall (DownloadWallFragment): the root, the back
 * button, the animation shown while there is nothing to page through, and the pager.
 */
public final class DownloadScreenBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final TextView tvNoInternet;
    public final View divider;
    public final WebView webView;
    public final ImageView btnBack;
    public final LottieAnimationView lottieView;
    public final ViewPager2 viewPager;

    public DownloadScreenBinding(ConstraintLayout root, ProgressBar progressBar, TextView tvNoInternet, View divider, WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.tvNoInternet = tvNoInternet;
        this.divider = divider;
        this.webView = webView;
        this.btnBack = null;
        this.lottieView = null;
        this.viewPager = null;
    }

    // The last argument is not kept.
    public DownloadScreenBinding(ConstraintLayout root, ImageView btnBack, LottieAnimationView lottieView, ViewPager2 viewPager, int kind) {
        this.root = root;
        this.btnBack = btnBack;
        this.lottieView = lottieView;
        this.viewPager = viewPager;
        this.progressBar = null;
        this.tvNoInternet = null;
        this.divider = null;
        this.webView = null;
    }
}
