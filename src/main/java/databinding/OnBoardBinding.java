/*
 * Holds the onboarding screen's views, each passed in by the caller and kept in a public final
 * field of the same name. Nothing is looked up here, so the caller must supply every view in the
 * constructor's order.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of the onboarding screen (layout fragment_on_board), named after their ids.
 */
public final class OnBoardBinding {
    public final ConstraintLayout root;
    public final FrameLayout adNativeYandex;
    public final ConstraintLayout adsContainerInlineBanner;
    public final FrameLayout appOpenBg;
    public final ImageView btnDone;
    /**
     * OnBoardCallback shows exactly one of btnGotIt and tvDone. tvDone appears on the last page,
     * where the position equals fragment.fragments.size minus one, and btnGotIt on every other
     * page.
     */
    public final ImageView btnGotIt;
    public final CardView cvMain;
    public final TextView description;
    public final FrameLayout flInlineBannerOnBoard;
    public final LinearLayout layoutDots;
    public final ConstraintLayout mainAdsContainersYandex;
    public final MaterialCardView mcvInlineBannerOnBoard;
    public final MaterialCardView nativeYandexContainer;
    /**
     * On each page change this is set to the title at the page's position, and a position past the
     * titles list leaves it empty.
     */
    public final TextView title;
    public final TextView tvDone;
    /**
     * Once the inline banner loads, InlineBannerCallback with kind 0 hides this loading text.
     */
    public final TextView tvLoadingInlineBanner;
    public final TextView tvLoadingLanguageYandex;
    /**
     * OnBoardInitCoroutine reads currentItem from this pager, falling back to 0 without a binding,
     * to fill the first page's texts.
     */
    public final ViewPager2 viewPager;

    /**
     * Many neighbouring parameters share a type, such as the TextViews and FrameLayouts, so a
     * swapped argument compiles but shows text in the wrong place.
     */
    public OnBoardBinding(ConstraintLayout root, FrameLayout adNativeYandex, ConstraintLayout adsContainerInlineBanner, FrameLayout appOpenBg, ImageView btnDone, ImageView btnGotIt, CardView cvMain, TextView description, FrameLayout flInlineBannerOnBoard, LinearLayout layoutDots, ConstraintLayout mainAdsContainersYandex, MaterialCardView mcvInlineBannerOnBoard, MaterialCardView nativeYandexContainer, TextView title, TextView tvDone, TextView tvLoadingInlineBanner, TextView tvLoadingLanguageYandex, ViewPager2 viewPager) {
        this.root = root;
        this.adNativeYandex = adNativeYandex;
        this.adsContainerInlineBanner = adsContainerInlineBanner;
        this.appOpenBg = appOpenBg;
        this.btnDone = btnDone;
        this.btnGotIt = btnGotIt;
        this.cvMain = cvMain;
        this.description = description;
        this.flInlineBannerOnBoard = flInlineBannerOnBoard;
        this.layoutDots = layoutDots;
        this.mainAdsContainersYandex = mainAdsContainersYandex;
        this.mcvInlineBannerOnBoard = mcvInlineBannerOnBoard;
        this.nativeYandexContainer = nativeYandexContainer;
        this.title = title;
        this.tvDone = tvDone;
        this.tvLoadingInlineBanner = tvLoadingInlineBanner;
        this.tvLoadingLanguageYandex = tvLoadingLanguageYandex;
        this.viewPager = viewPager;
    }
}
