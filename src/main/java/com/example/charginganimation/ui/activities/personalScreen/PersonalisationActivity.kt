/*
 * Runs the personalisation screen: it builds a view binding by hand, lists questions from
 * PersonalisationViewModel in a RecyclerView, and shows a Yandex or an AdMob native ad unless a
 * stored subscription plan passes the y_2.a0 check. The view model drives the list in two ways.
 * Each personalisationState value replaces the adapter, and each successful dbResp item is sent
 * back as a MoveToNextQuestion event. Tapping the tick stores a first-visit flag and leaves for
 * onboarding or the purchase screen. Both hide helpers check binding for null, so ad callbacks can
 * call them at any point after onCreate assigns it.
 */
package com.example.charginganimation.ui.activities.personalScreen

import Ma.y_2
import admob.BannerAdManager
import admob.InterstitialAdLoader
import analytics.AnalyticsHelper
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import bindings.PersonalisationBinding
import com.example.charginganimation.R
import com.example.charginganimation.ui.activities.onBoardViewPager.OnBoardActivityViewPager
import com.example.charginganimation.ui.activities.planScreen.PurchaseActivity
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.material.card.MaterialCardView
import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import config.AdsConfig
import kotlinx.coroutines.launch
import nativestyle.AdLoaderHolder
import personaladapter.PersonalConfigAdapter
import personalisation.PersonalisationViewModel
import prefs.PrefUtil
import utils.ViewUtils
import views.ViewLookup
import yandex.YandexAdsHolder
import yandex.YandexNativeLoader

class PersonalisationActivity :
    AppCompatActivity() {
    var binding: PersonalisationBinding? = null
    var adapter: PersonalConfigAdapter? = null
    val prefUtil: PrefUtil = PrefUtil(this)

    val viewModel: PersonalisationViewModel by viewModels()

    /**
     * Hides the AdMob native views: the card, the TemplateView and its loading text. The card
     * becomes INVISIBLE, so it keeps its layout space, while the other two become GONE.
     */
    fun hideNativeAds() {
        binding?.let { it.nativeAdContainer.visibility = View.INVISIBLE }
        binding?.let { it.ntAdLayout.visibility = View.GONE }
        binding?.let { it.tvLoadingLanguage.visibility = View.GONE }
    }

    /**
     * Despite the name, this hides the Yandex native views, not a banner. The Yandex card stays
     * INVISIBLE and keeps its space, while the ad view and its loading text become GONE.
     */
    fun hideBannerAds() {
        binding?.let { it.nativeYandexContainer.visibility = View.INVISIBLE }
        binding?.let { it.nativeYandexAds.visibility = View.GONE }
        binding?.let { it.tvLoadingLanguageYandex.visibility = View.GONE }
    }

    fun goToNextScreen() {
        // The flag is written before either route is chosen, so it is saved whichever screen opens
        // next.
        prefUtil.putBoolean("first_time_personal_screen", true)
        // This is the same subscription check as isPurchased in onCreate, so both must change
        // together. If either stored plan passes y_2.a0, the user goes to onboarding, otherwise to
        // the purchase screen.
        if (y_2.a0(prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY"), "monthly", false)
            || y_2.a0(prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY"), "year", false)
        ) {
            startActivity(Intent(this, OnBoardActivityViewPager::class.java))
            // Both routes finish this activity, so Back does not return to the personalisation
            // screen.
            finish()
        } else {
            startActivity(Intent(this, PurchaseActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent. Its root must be a ConstraintLayout, or the cast
        // when the binding is built throws a ClassCastException.
        val rootView = layoutInflater.inflate(R.layout.activity_personalisation, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.appOpenBg
        // Each lookup first stores its id in missingId. When any lookup returns null, the run
        // block yields null and the exception below names exactly that view. For example, if
        // rv_personal is absent, missingId holds R.id.rv_personal and the lookups after it never
        // run.
        val newBinding = run {
            val appOpenBg = ViewLookup.findChildViewById(missingId, rootView) as FrameLayout? ?: return@run null
            missingId = R.id.cl_appbar
            // cl_appbar, main_ads_containers and tv_title are only checked for presence. They are
            // not passed into the binding.
            ViewLookup.findChildViewById(missingId, rootView) as ConstraintLayout? ?: return@run null
            missingId = R.id.iv_tick_personal
            val ivTickPersonal = ViewLookup.findChildViewById(missingId, rootView) as ImageView? ?: return@run null
            missingId = R.id.main_ads_containers
            ViewLookup.findChildViewById(missingId, rootView) as ConstraintLayout? ?: return@run null
            missingId = R.id.native_ad_container
            val nativeAdContainer =
                ViewLookup.findChildViewById(missingId, rootView) as MaterialCardView? ?: return@run null
            missingId = R.id.native_yandex_ads
            val nativeYandexAds =
                ViewLookup.findChildViewById(missingId, rootView) as NativeBannerView? ?: return@run null
            missingId = R.id.native_yandex_container
            val nativeYandexContainer =
                ViewLookup.findChildViewById(missingId, rootView) as MaterialCardView? ?: return@run null
            missingId = R.id.nt_ad_layout_personal
            val ntAdLayout = ViewLookup.findChildViewById(missingId, rootView) as TemplateView? ?: return@run null
            missingId = R.id.rv_personal
            val rvPersonal = ViewLookup.findChildViewById(missingId, rootView) as RecyclerView? ?: return@run null
            missingId = R.id.tv_loading_language
            val tvLoadingLanguage =
                ViewLookup.findChildViewById(missingId, rootView) as TextView? ?: return@run null
            missingId = R.id.tv_loading_language_yandex
            val tvLoadingLanguageYandex =
                ViewLookup.findChildViewById(missingId, rootView) as TextView? ?: return@run null
            missingId = R.id.tv_title
            ViewLookup.findChildViewById(missingId, rootView) as TextView? ?: return@run null
            PersonalisationBinding(
                rootView as ConstraintLayout,
                appOpenBg,
                ivTickPersonal,
                nativeAdContainer,
                nativeYandexAds,
                nativeYandexContainer,
                ntAdLayout,
                rvPersonal,
                tvLoadingLanguage,
                tvLoadingLanguageYandex
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
        binding = newBinding
        setContentView(newBinding.root)

        AnalyticsHelper.logEvent("User_Entered_Personal_Screen", "User_Entered_Personal_Screen")
        // The root is padded for the system bars, which is needed because edge-to-edge drawing was
        // enabled before super.onCreate.
        binding?.let { ViewUtils.applyWindowInsets(it.root) }
        binding?.let {
            ViewUtils.setClickWithEvent(it.ivTickPersonal, "click_tick_personal_screen") {
                goToNextScreen()
            }
        }

        // Each new state builds a fresh adapter instead of updating the old one, so the list shows
        // the latest state object.
        viewModel.personalisationState.observe(this) { state ->
            adapter = PersonalConfigAdapter(state)
            binding?.rvPersonal?.adapter = adapter
        }

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.dbResp.collect { item ->
                val resp = item.data
                // Only a Success carrying non-null data advances the question, with 0 as the last
                // event argument. Any other state, or a Success with null data, hides the list.
                if (item is DatabaseState.Success && resp != null) {
                    viewModel.onEvent(
                        PersonalisationEvent.MoveToNextQuestion(
                            resp.question,
                            resp.icon,
                            resp.ans1,
                            resp.ans2,
                            0
                        )
                    )
                } else binding?.rvPersonal?.isGone = true
            }
        }
        // Subscribed users get no ads: both ad areas are hidden and nothing is loaded.
        val isPurchased = (y_2.a0(prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY"), "monthly", false)
                || y_2.a0(prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY"), "year", false))
        if (isPurchased) {
            hideNativeAds()
            hideBannerAds()
        } else {
            // Without the config flag or a network connection, both ad areas are hidden.
            if (AdsConfig.nativeAdsEnabled && ViewUtils.isNetworkAvailable(this)) {
                // The shared holder is created on first use and reused after that.
                if (YandexAdsHolder.instance == null) {
                    YandexAdsHolder.instance = YandexAdsHolder()
                }
                val yandexAds = YandexAdsHolder.instance
                // Yandex takes priority. When its holder is enabled, the AdMob area is hidden
                // first and only the Yandex ad loads. Its success callback drops the loading text
                // and its failure callback hides the Yandex area.
                if (yandexAds != null && yandexAds.isEnabled) {
                    hideNativeAds()
                    YandexNativeLoader().load(
                        this,
                        binding?.nativeYandexAds,
                        { binding?.let { it.tvLoadingLanguageYandex.visibility = View.GONE } },
                        { hideBannerAds() }
                    )
                } else {
                    if (BannerAdManager.instance == null) {
                        BannerAdManager.instance = BannerAdManager()
                    }
                    val bannerAds = BannerAdManager.instance
                    // On the AdMob path the Yandex area is hidden first, so only one ad slot
                    // remains. If the manager is disabled, the else branch hides the AdMob area
                    // and neither ad shows.
                    if (bannerAds != null && bannerAds.isEnabled) {
                        hideBannerAds()
                        val adLoader = InterstitialAdLoader()
                        val adLoaderHolder = AdLoaderHolder()
                        // The white background reaches the template through this style holder when
                        // the ad arrives.
                        adLoaderHolder.backgroundResource = ColorDrawable(resources.getColor(R.color.white))
                        // The container and its loading text are shown only when a load actually
                        // starts.
                        if (!adLoader.isLoading) {
                            binding?.let { it.nativeAdContainer.visibility = View.VISIBLE }
                            binding?.let { ViewUtils.show(it.tvLoadingLanguage) }
                            adLoader.load(this,
                                "ca-app-pub-0000000000000000/0000000000",
                                { nativeAd ->
                                    binding?.let {
                                        it.tvLoadingLanguage.visibility = View.GONE
                                        // Styles are set before the ad, so the template shows the
                                        // white background from the first bind.
                                        it.ntAdLayout.setStyles(adLoaderHolder)
                                        it.ntAdLayout.setNativeAd(nativeAd)
                                    }
                                },
                                {
                                    // On failure the whole AdMob area is hidden, including its
                                    // loading text.
                                    hideNativeAds()
                                }
                            )
                        }
                    } else hideNativeAds()
                }
            } else {
                hideNativeAds()
                hideBannerAds()
            }
        }
    }

    companion object {
        @JvmField
        val currentTab = 0
    }
}
