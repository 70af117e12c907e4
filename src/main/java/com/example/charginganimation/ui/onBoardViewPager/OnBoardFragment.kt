/*
 * Runs the onboarding screen: onCreateView inflates the layout, checks each required child and
 * builds an OnBoardBinding, then onViewCreated fills a ViewPager2 with three page fragments and
 * decides which ad areas to show. Ad choices read the premium flag, the AdManager and AdHolder
 * singletons, two subscription strings from preferences, the AppAdSettings flags and network
 * availability; a matching subscription sets g_2.n and hides ads. binding, fragments, adPending,
 * titles and descriptions are state shared between these methods. onCreateView must succeed before
 * onViewCreated, since every view access goes through the nullable binding. navigateToDashboard
 * leaves for the dashboard only from the onboard destination.
 */
package com.example.charginganimation.ui.onBoardViewPager

import androidx.navigation.fragment.findNavController
import ads.AdHolder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.navigation.BackPressHandler
import callbacks.AdLoadCallback
import com.bumptech.glide.g_2
import com.example.charginganimation.R
import com.google.android.material.card.MaterialCardView
import app.config.AppAdSettings
import dagger.hilt.android.AndroidEntryPoint
import databinding.OnBoardBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.nativeads.AdManager
import app.nativeads.YandexNativeAdHelper
import app.onboarding.loadAds
import onboarding.InlineBannerCallback
import app.onboarding.OnBoardActionHandler
import onboarding.OnBoardInitCoroutine
import app.onboarding.OnBoardPagerAdapter
import pager.OnBoardCallback
import app.prefs.PreferenceManager
import app.util.AppUtils

@AndroidEntryPoint
class OnBoardFragment : Hilt_OnBoardFragment()
{
    /**
     * Null until onCreateView finds every required view; all later access uses ?., so calls made
     * without it do nothing.
     */
    var binding : OnBoardBinding? = null
    /**
     * Captured in onAttach and read by the ad code for network checks and SharedPreferences; null
     * before attach.
     */
    private var context : Context? = null

    /**
     * Pages handed to the adapter; its size picks between the four-entry and three-entry title and
     * description arrays.
     */
    var fragments : List<Fragment> = emptyList()
    /**
     * True until the first inline banner request, so repeated loadAdsIfNeeded calls do not request
     * another banner.
     */
    var adPending = true

    /**
     * Stays null if no activity is attached when onViewCreated runs, which leaves the pager
     * without an adapter.
     */
    var adapter : OnBoardPagerAdapter? = null

    /**
     * Injected by Hilt during onAttach, so it must not be read before then.
     */
    @Inject
    lateinit var prefManager : PreferenceManager

    override fun onAttach(context : Context)
    {
        super.onAttach(context)
        this.context = context
    }
    

    override fun onViewCreated(view : View , savedInstanceState : android.os.Bundle?)
    {
        super.onViewCreated(view , savedInstanceState)

        AppUtils.logEvent("User_Entered_onBoard_screen")

        // For non-premium users the AdManager singleton is created on demand. Both branches below
        // build the same three pages, so the list holds three fragments whatever showExtraPage is.
        if (! prefManager.isPremium()) {
            if (AdManager.instance == null)
            {
                AdManager.instance = AdManager()
            }
            val adManager = AdManager.instance
            val showExtraPage = adManager != null && ! adManager.adFree
              && AppAdSettings.onboardExtraPageEnabled
            fragments = if (showExtraPage) {
                listOf(FirstOnBoardFragment(), SecondOnBoardFragment(), ThirdOnBoardFragment())
            } else {
                listOf(FirstOnBoardFragment(), SecondOnBoardFragment(), ThirdOnBoardFragment())
            }
        }

        else
        {
            fragments = listOf(FirstOnBoardFragment(), SecondOnBoardFragment(), ThirdOnBoardFragment())
        }

        // The inline banner is hidden when its flag is off, and again below for premium users;
        // loadAdsIfNeeded may also hide it.
        if (! AppAdSettings.inlineBannerEnabled)
        {
            hideInlineBanner()
        }

        if (! prefManager.isPremium())
        {
            loadAdsIfNeeded()
        } else
        {
            hideInlineBanner()
        }

        // The singleton is created again if absent, because the premium path above skips that
        // step.
        if (AdManager.instance == null)
        {
            AdManager.instance = AdManager()
        }
        val adManager = AdManager.instance
        // Only an ad-free AdManager reaches the subscription checks. Both compare
        // case-sensitively, so a stored "Monthly" would not match "monthly" and would fall through
        // to the last branch.
        if (adManager != null && adManager.adFree)
        {

            if (prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly" , ignoreCase = false))
            {
                g_2.n = true
                hideNativeAd()
            } else if (prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year" , ignoreCase = false))

            {
                g_2.n = true
                hideNativeAd()
            } else
            {
                // With no matching plan, the Yandex native ad is tried only if the banner flag is
                // on, a context is attached and the network is up; otherwise the native area is
                // hidden.
                g_2.n = false
                // Yandex ad on the onboard screen
                val attachedContext = context
                if (AppAdSettings.bannerEnabled && attachedContext != null && AppUtils.isNetworkAvailable(attachedContext))
                {
                    if (AdManager.instance == null)
                    {
                        AdManager.instance = AdManager()
                    }
                    val currentAdManager = AdManager.instance
                    if (currentAdManager != null && currentAdManager.adFree)
                    {
                        // With no activity attached, nothing is shown or loaded.
                        activity?.let { activity ->
                            // Show the loading views while the ad loads
                            binding?.let { AppUtils.show(it.tvLoadingLanguageYandex) }
                            binding?.let { AppUtils.show(it.mainAdsContainersYandex) } // main_ads_containers_yandex
                            binding?.let { AppUtils.show(it.nativeYandexContainer) } // native_yandex_container
                            binding?.let { AppUtils.show(it.adNativeYandex) } // adNativeYandex
                            YandexNativeAdHelper.loadAd(
                                activity , "onboard" , AdLoadCallback(2)
                            )
                            // The loaded event is observed with viewLifecycleOwner, so the
                            // observer stops receiving once this view is destroyed.
                            val adLoadedHandler = OnBoardActionHandler(this , 0)
                            YandexNativeAdHelper.adLoadedEvent.observe(
                                viewLifecycleOwner, Observer(adLoadedHandler)
                            )
                        }
                    }
                } else
                {
                    hideNativeAd()
                }
            }

        }

        // Titles and descriptions must line up with the pages. With three fragments the entries
        // are easy to use, wallpapers and draw over other apps, at indexes 0 to 2.
        titles = if (fragments.size == 4) arrayOf(getString(R.string.easy_to_use), getString(R.string.mesmerizing_wallpapers), getString(R.string.mesmerizing_wallpapers), getString(R.string.draw_over_other_apps_settings))
        else arrayOf(getString(R.string.easy_to_use), getString(R.string.mesmerizing_wallpapers), getString(R.string.draw_over_other_apps_settings))

        descriptions = if (fragments.size == 4) arrayOf(getString(R.string.easy_to_use_desccription), getString(R.string.set_mesmerizing_wallpaper_on_your_screen), getString(R.string.set_mesmerizing_wallpaper_on_your_screen), getString(R.string.draw_over_other_apps_settings_description))
        else arrayOf(getString(R.string.easy_to_use_desccription), getString(R.string.set_mesmerizing_wallpaper_on_your_screen), getString(R.string.draw_over_other_apps_settings_description))

        // Dispatchers.Main keeps loadAds on the main thread, and lifecycleScope cancels it when
        // the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) { loadAds(this@OnBoardFragment) }
        activity?.let { adapter = OnBoardPagerAdapter(this , fragments , it) }
        binding?.viewPager?.adapter = adapter
        // The pager gets its adapter before the page-change callback is registered; both steps
        // happen only when binding exists.
        binding?.viewPager?.registerOnPageChangeCallback(OnBoardCallback(this , 2))

        // Both buttons route through OnBoardActionHandler, told apart by the integers 1 and 2;
        // only tvDone passes a non-empty string to setClickAction.
        binding?.let { AppUtils.setClickAction(it.btnGotIt , "" , OnBoardActionHandler(this , 1)) }
        binding?.let { AppUtils.setClickAction(it.tvDone , "onboarding_btn_Done" , OnBoardActionHandler(this , 2)) }
        // Started last, after the pager, adapter and click actions are in place.
        lifecycleScope.launch(block = OnBoardInitCoroutine(this))


    }


    /**
     * Each lookup first stores its id in missingId, and any null result leaves the labeled run
     * block through return@bind. The code after the block therefore runs only on failure and
     * reports the first missing view. Three views, cl, constraintLayout3 and sc_view_main, are
     * checked but not kept in the binding.
     */
    override fun onCreateView(inflater : LayoutInflater , container : ViewGroup? , savedInstanceState : android.os.Bundle?) : View?
    {
        val view = inflater.inflate(R.layout.fragment_on_board , container , false)
        // Every required child view must be present in the inflated layout
        var missingId = R.id.adNativeYandex
        run bind@{
            val adNativeYandex = AppUtils.findChildViewById(missingId , view) as FrameLayout? ?: return@bind
            missingId = R.id.ads_container_inline_banner
            val adsContainerInlineBanner = AppUtils.findChildViewById(missingId , view) as ConstraintLayout? ?: return@bind
            missingId = R.id.appOpenBg
            val appOpenBg = AppUtils.findChildViewById(missingId , view) as FrameLayout? ?: return@bind
            missingId = R.id.btn_done
            val btnDone = AppUtils.findChildViewById(missingId , view) as ImageView? ?: return@bind
            missingId = R.id.btn_got_it
            val btnGotIt = AppUtils.findChildViewById(missingId , view) as ImageView? ?: return@bind
            missingId = R.id.cl
            AppUtils.findChildViewById(missingId , view) as ConstraintLayout? ?: return@bind
            missingId = R.id.constraintLayout3
            AppUtils.findChildViewById(missingId , view) as ConstraintLayout? ?: return@bind
            missingId = R.id.cv_main
            val cvMain = AppUtils.findChildViewById(missingId , view) as CardView? ?: return@bind
            missingId = R.id.description
            val description = AppUtils.findChildViewById(missingId , view) as TextView? ?: return@bind
            missingId = R.id.fl_inline_banner_OnBoard
            val flInlineBannerOnBoard = AppUtils.findChildViewById(missingId , view) as FrameLayout? ?: return@bind
            missingId = R.id.layoutDots
            val layoutDots = AppUtils.findChildViewById(missingId , view) as LinearLayout? ?: return@bind
            missingId = R.id.main_ads_containers_yandex
            val mainAdsContainersYandex = AppUtils.findChildViewById(missingId , view) as ConstraintLayout? ?: return@bind
            missingId = R.id.mcv_inline_banner_onBoard
            val mcvInlineBannerOnBoard = AppUtils.findChildViewById(missingId , view) as MaterialCardView? ?: return@bind
            missingId = R.id.native_yandex_container
            val nativeYandexContainer = AppUtils.findChildViewById(missingId , view) as MaterialCardView? ?: return@bind
            missingId = R.id.sc_view_main
            AppUtils.findChildViewById(missingId , view) as ScrollView? ?: return@bind
            missingId = R.id.title
            val title = AppUtils.findChildViewById(missingId , view) as TextView? ?: return@bind
            missingId = R.id.tv_done
            val tvDone = AppUtils.findChildViewById(missingId , view) as TextView? ?: return@bind
            missingId = R.id.tv_loading_inline_banner
            val tvLoadingInlineBanner = AppUtils.findChildViewById(missingId , view) as TextView? ?: return@bind
            missingId = R.id.tv_loading_language_yandex
            val tvLoadingLanguageYandex = AppUtils.findChildViewById(missingId , view) as TextView? ?: return@bind
            missingId = R.id.view_pager
            val viewPager = AppUtils.findChildViewById(missingId , view) as ViewPager2? ?: return@bind

            // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException
            // is thrown.
            binding = OnBoardBinding(
                view as ConstraintLayout , adNativeYandex , adsContainerInlineBanner , appOpenBg ,
                btnDone , btnGotIt , cvMain , description , flInlineBannerOnBoard , layoutDots ,
                mainAdsContainersYandex , mcvInlineBannerOnBoard , nativeYandexContainer , title ,
                tvDone , tvLoadingInlineBanner , tvLoadingLanguageYandex , viewPager
            )
            // Registered with viewLifecycleOwner, so the back press callback is removed when this
            // view is destroyed.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                BackPressHandler(this, 3))
            // Selecting the title and description lets a marquee ellipsize, if the layout sets
            // one, start scrolling.
            binding?.let { listOf(it.title, it.description) }
                ?.forEach { item -> item.isSelected = true }
            return binding?.root
        }
        // Reached only after return@bind; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Hides both the container and the card; does nothing while binding is null.
     */
    fun hideInlineBanner()
    {
        binding?.adsContainerInlineBanner?.visibility = View.GONE
        binding?.mcvInlineBannerOnBoard?.visibility = View.GONE
    }

    /**
     * The outer container is set to GONE directly, and the two inner views are hidden through
     * AppUtils.hide.
     */
    fun hideNativeAd()
    {
        binding?.mainAdsContainersYandex?.visibility = View.GONE
        binding?.let { AppUtils.hide(it.nativeYandexContainer) }
        binding?.let { AppUtils.hide(it.adNativeYandex) }
    }

    /**
     * A navigation action is only valid from its source destination, so checking the current
     * destination first keeps a repeated or late call from throwing in navigate.
     */
    fun navigateToDashboard()
    {
        if (! isAdded) return // Fragment not attached, safe exit

        val currentDest = findNavController().currentBackStackEntry?.destination?.id
        if (currentDest == R.id.onBaordFragment)
        { // Only navigate while the onboard screen is the current destination

            val activityRef = activity
            if (activityRef != null && ! activityRef.isFinishing)
            {
                // g_2.n is recomputed here: true when either plan string matches exactly, false
                // otherwise.
                g_2.n =
                  (prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly" , ignoreCase = false))
                    || (prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year" , ignoreCase = false))

                findNavController().navigate(
                    R.id.action_onBaordFragment_to_dashBoardBFragment ,
                    null ,  // no arguments
                )
            }
        }
    }

    /**
     * A monthly or yearly match sets g_2.n, hides the banner and destroys any AdHolder ad,
     * creating the holder first if needed. Otherwise a banner loads only when the inline flag is
     * on, a context is attached, the network is up, the holder is active and adPending is still
     * true.
     */
    fun loadAdsIfNeeded()
    {
        if (prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly" , ignoreCase = false))
        {
            g_2.n = true
            hideInlineBanner()
            if (AdHolder.instance == null)
            {
                AdHolder.instance = AdHolder(4 , false)
            }
            AdHolder.instance?.destroyAd()

        }
        else if (prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year" , ignoreCase = false))
        {
            g_2.n = true
            hideInlineBanner()
            if (AdHolder.instance == null)
            {
                AdHolder.instance = AdHolder(4 , false)
            }
            AdHolder.instance?.destroyAd()
        }
        else
        {

            g_2.n = false
            val attachedContext = context
            if (AppAdSettings.inlineBannerEnabled &&
              attachedContext != null && AppUtils.isNetworkAvailable(attachedContext))
            {

                if (AdHolder.instance == null)
                {
                    AdHolder.instance = AdHolder(4 , false)
                }
                val adHolder = AdHolder.instance
                // An inactive holder means no banner, so the container is hidden instead.
                if (adHolder != null && adHolder.active)
                {
                    binding?.adsContainerInlineBanner?.visibility = View.VISIBLE
                    binding?.mcvInlineBannerOnBoard?.visibility = View.VISIBLE

                    val bannerContext = context
                    if (bannerContext != null && adPending)
                    {
                        binding?.let { currentBinding ->
                            val frame = currentBinding.flInlineBannerOnBoard
                            if (AdHolder.instance == null)
                            {
                                AdHolder.instance = AdHolder(4 , false)
                            }
                            val bannerHolder = AdHolder.instance
                            if (bannerHolder != null)
                            {
                                val onLoaded = InlineBannerCallback(this , 0)
                                val onFailed = InlineBannerCallback(this , 1)
                                val isSubscribed : Boolean
                                // The plan is read again from SharedPreferences "my_prefs", with
                                // the string "null" as default. For example, monthly absent and
                                // yearly "year" reaches the third branch and gives isSubscribed
                                // true; monthly absent and yearly absent gives false.
                                if (bannerContext.getSharedPreferences("my_prefs" , Context.MODE_PRIVATE)
                                    .getString("SUBSCRIPTION_PLAN_MONTHLY" , "null").equals("monthly" , ignoreCase = false))
                                {
                                    g_2.n = true
                                    isSubscribed = true
                                }
                                else if (! bannerContext.getSharedPreferences("my_prefs" , Context.MODE_PRIVATE)
                                    .getString("SUBSCRIPTION_PLAN_YEARLY" , "null").equals("year" , ignoreCase = false))
                                {
                                    g_2.n = false
                                    isSubscribed = false
                                }
                                else
                                {
                                    g_2.n = true
                                    isSubscribed = true
                                }
                                // isSubscribed and the two InlineBannerCallback instances, with
                                // selectors 0 and 1, go to loadBanner together with the banner
                                // frame.
                                bannerHolder.loadBanner(
                                    bannerContext ,
                                    frame ,
                                    onLoaded ,
                                    onFailed ,
                                    isSubscribed
                                )
                            }
                        }
                        // Cleared after the attempt even when binding was null, so later calls
                        // skip this block.
                        adPending = false
                    }
                } else hideInlineBanner()
            }
            else
            {
                hideInlineBanner()
            }
        }
    }

    /**
     * Filled in onViewCreated with one entry per page; null before that.
     */
    var titles : Array<String>? = null
    var descriptions : Array<String>? = null

}
