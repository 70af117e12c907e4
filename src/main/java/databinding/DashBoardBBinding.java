/*
 * Holds the dashboard's views, each passed in separately, and exposes several of them a second
 * time under section names. Only the first group is passed to the constructor. After storing
 * those, it points every field of the second group at one of the same objects, so the two groups
 * cannot drift apart. A view shown, hidden or filled through one name changes under every name
 * that shares it.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import common.MoreAppViewBinding;

/**
 * The views of fragment_dash_boardb that DashBoardBFragment binds by hand. DashBoardBCallback
 * names the same views by the dashboard's sections (the second group below): each of those fields
 * holds one of the views of the first group.
 */
public final class DashBoardBBinding {
    public final ConstraintLayout root;
    public final FrameLayout appOpenBg;
    public final ConstraintLayout clMainPro;
    public final FrameLayout flBanner;
    public final ImageView ivArrowAnimation;
    public final ImageView ivArrowDownloadedAnimation;
    public final ImageView ivArrowDownloadedWallpaper;
    public final ImageView ivArrowPopularAnimation;
    public final ImageView ivArrowWallpaper;
    /**
     * Also held as rvWallCat, so this image is part of the animation categories' offline notice.
     */
    public final ImageView ivInternet;
    /**
     * Also held as rvPopPowCat, the image half of the popular animations' offline notice.
     */
    public final ImageView ivInternetIcon;
    public final ImageView ivMenu;
    public final MaterialCardView mcvAlarmCard;
    public final MaterialCardView mcvBanner;
    public final MaterialCardView mcvBatteryInfoCard;
    /**
     * A nested binding rather than a view; its icon is reached through moreAppView.moreAppIcon.
     */
    public final MoreAppViewBinding moreAppView;
    public final MaterialCardView nativeAdContainerMain;
    public final FrameLayout ntAdLayoutOnboard;
    /**
     * The same view serves as shimmerViewContainerAnim and shimmerViewContainerPopWall, so both
     * names control one popular-section loader.
     */
    public final LottieAnimationView pbPopular;
    /**
     * This one view is the loader behind shimmerViewContainer, shimmerViewContainerBanners and
     * shimmerViewContainerWall. Hiding it after one section loads hides it for the other two as
     * well.
     */
    public final LottieAnimationView progressBar;
    /**
     * Also exposed as rvWallpapers, which holds the animation categories list.
     */
    public final RecyclerView rvAnimation;
    public final RecyclerView rvDownloadedAnimations;
    public final RecyclerView rvDownloadedWallpaper;
    public final RecyclerView rvPopularAnimations;
    /**
     * Also held as tvWalCat, the text of the animation categories' offline notice.
     */
    public final RecyclerView rvWallpaperShow;
    public final TextView tvCheckInternet;
    /**
     * Also held as tvPopCat, the text of the popular animations' offline notice.
     */
    public final TextView tvInternetCheck;
    public final TextView tvLoadingBanner;
    public final TextView tvLoadingOnboard;
    public final TextView tvTitleDownloadedAnimations;
    public final TextView tvTitleDownloadedWallpaper;
    public final TextView tvTitleMoreApps;

    // Downloaded animations: title, arrow, list.
    public final View constraintLayout25;
    public final View constraintLayout27;
    public final RecyclerView rvAnimations;
    // Downloaded wallpapers: title, arrow, list.
    public final View constraintLayout28;
    public final View constraintLayout29;
    public final RecyclerView rvAnimationsLive;
    // Loaders.
    public final View shimmerViewContainer;
    public final View shimmerViewContainerBanners;
    public final View shimmerViewContainerAnim;
    // Wallpaper categories (Live, Panorama, Static).
    public final RecyclerView banners;
    // Animation categories: loader, list, and the offline notice shown for an empty list.
    public final View shimmerViewContainerWall;
    public final RecyclerView rvWallpapers;
    public final View tvWalCat;
    public final View rvWallCat;
    // Popular animations: the same four.
    public final View shimmerViewContainerPopWall;
    public final RecyclerView rvPoppars;
    public final View tvPopCat;
    public final View rvPopPowCat;

    /**
     * The arguments are positional, and several neighbours share a type, such as the five arrow
     * ImageViews and the RecyclerViews. Swapping two of them still compiles but binds the wrong
     * view, and the swap then spreads to every alias copied from it.
     */
    public DashBoardBBinding(ConstraintLayout root, FrameLayout appOpenBg, ConstraintLayout clMainPro, FrameLayout flBanner, ImageView ivArrowAnimation, ImageView ivArrowDownloadedAnimation, ImageView ivArrowDownloadedWallpaper, ImageView ivArrowPopularAnimation, ImageView ivArrowWallpaper, ImageView ivInternet, ImageView ivInternetIcon, ImageView ivMenu, MaterialCardView mcvAlarmCard, MaterialCardView mcvBanner, MaterialCardView mcvBatteryInfoCard, MoreAppViewBinding moreAppView, MaterialCardView nativeAdContainerMain, FrameLayout ntAdLayoutOnboard, LottieAnimationView pbPopular, LottieAnimationView progressBar, RecyclerView rvAnimation, RecyclerView rvDownloadedAnimations, RecyclerView rvDownloadedWallpaper, RecyclerView rvPopularAnimations, RecyclerView rvWallpaperShow, TextView tvCheckInternet, TextView tvInternetCheck, TextView tvLoadingBanner, TextView tvLoadingOnboard, TextView tvTitleDownloadedAnimations, TextView tvTitleDownloadedWallpaper, TextView tvTitleMoreApps) {
        this.root = root;
        this.appOpenBg = appOpenBg;
        this.clMainPro = clMainPro;
        this.flBanner = flBanner;
        this.ivArrowAnimation = ivArrowAnimation;
        this.ivArrowDownloadedAnimation = ivArrowDownloadedAnimation;
        this.ivArrowDownloadedWallpaper = ivArrowDownloadedWallpaper;
        this.ivArrowPopularAnimation = ivArrowPopularAnimation;
        this.ivArrowWallpaper = ivArrowWallpaper;
        this.ivInternet = ivInternet;
        this.ivInternetIcon = ivInternetIcon;
        this.ivMenu = ivMenu;
        this.mcvAlarmCard = mcvAlarmCard;
        this.mcvBanner = mcvBanner;
        this.mcvBatteryInfoCard = mcvBatteryInfoCard;
        this.moreAppView = moreAppView;
        this.nativeAdContainerMain = nativeAdContainerMain;
        this.ntAdLayoutOnboard = ntAdLayoutOnboard;
        this.pbPopular = pbPopular;
        this.progressBar = progressBar;
        this.rvAnimation = rvAnimation;
        this.rvDownloadedAnimations = rvDownloadedAnimations;
        this.rvDownloadedWallpaper = rvDownloadedWallpaper;
        this.rvPopularAnimations = rvPopularAnimations;
        this.rvWallpaperShow = rvWallpaperShow;
        this.tvCheckInternet = tvCheckInternet;
        this.tvInternetCheck = tvInternetCheck;
        this.tvLoadingBanner = tvLoadingBanner;
        this.tvLoadingOnboard = tvLoadingOnboard;
        this.tvTitleDownloadedAnimations = tvTitleDownloadedAnimations;
        this.tvTitleDownloadedWallpaper = tvTitleDownloadedWallpaper;
        this.tvTitleMoreApps = tvTitleMoreApps;
        // Each alias takes an existing argument; no new view is created. For example,
        // constraintLayout25 and tvTitleDownloadedAnimations end up as the very same TextView.
        this.constraintLayout25 = tvTitleDownloadedAnimations;
        this.constraintLayout27 = ivArrowDownloadedAnimation;
        this.rvAnimations = rvDownloadedAnimations;
        this.constraintLayout28 = tvTitleDownloadedWallpaper;
        this.constraintLayout29 = ivArrowDownloadedWallpaper;
        this.rvAnimationsLive = rvDownloadedWallpaper;
        // The three loader aliases set here and at shimmerViewContainerWall all receive
        // progressBar.
        this.shimmerViewContainer = progressBar;
        this.shimmerViewContainerBanners = progressBar;
        // Both popular loader aliases, here and shimmerViewContainerPopWall, receive pbPopular.
        this.shimmerViewContainerAnim = pbPopular;
        this.banners = rvWallpaperShow;
        this.shimmerViewContainerWall = progressBar;
        // The animation categories list is exposed under a wallpaper name; both fields refer to
        // rvAnimation.
        this.rvWallpapers = rvAnimation;
        this.tvWalCat = tvCheckInternet;
        // An ImageView is stored under a list-style name; as a View, it only supports show and
        // hide here.
        this.rvWallCat = ivInternet;
        this.shimmerViewContainerPopWall = pbPopular;
        this.rvPoppars = rvPopularAnimations;
        this.tvPopCat = tvInternetCheck;
        this.rvPopPowCat = ivInternetIcon;
    }
}
