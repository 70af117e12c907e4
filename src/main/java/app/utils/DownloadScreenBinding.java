package app.utils;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of fragment_download_wall that DownloadWallFragment keeps: the back button, the animation
 * shown while there is nothing to page through, and the pager.
 */
public final class DownloadScreenBinding {
    public final ConstraintLayout root;
    public final ImageView btnBack;
    public final LottieAnimationView lottieView;
    public final ViewPager2 viewPager;

    // The last argument is not kept.
    public DownloadScreenBinding(ConstraintLayout root, ImageView btnBack, LottieAnimationView lottieView, ViewPager2 viewPager, int kind) {
        this.root = root;
        this.btnBack = btnBack;
        this.lottieView = lottieView;
        this.viewPager = viewPager;
    }
}
