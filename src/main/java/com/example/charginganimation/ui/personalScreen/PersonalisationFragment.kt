/*
 * Shows the personalisation screen, where the user picks categories, confirms with the tick and
 * then leaves, with a native ad slot whose network depends on subscription and ad state.
 * onCreateView builds a ConstraintListBinding from the layout's required child views, and
 * onViewCreated wires it to PersonalisationViewModel. Categories come back through
 * PersonalisationCallback, and the load starts with PersonalisationLoadAction. Once selectionSaved
 * turns true, navigateSplash reads the subscription strings again and sends the user to the
 * dashboard or the plan screen. hideAds is the shared path for subscribers, failed loads and
 * missing network or configuration.
 */
package com.example.charginganimation.ui.personalScreen

import ads.AdHolder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.g_2
import com.example.charginganimation.R
import com.google.android.material.card.MaterialCardView
import app.config.AppAdSettings
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ConstraintListBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import nativead.NativeAdLayoutBinding
import app.ads2.NativeAdHolder
import app.dashboard.ui.MultiViewAdapter
import app.nativeads.AdManager
import app.nativeads.YandexNativeAdHelper
import app.personalisation.PersonalisationCallback
import app.personalisation.PersonalisationLoadAction
import app.prefs.PreferenceManager
import app.util.AppUtils
import app.personalisation.PersonalisationViewModel

@AndroidEntryPoint
class PersonalisationFragment : Hilt_PersonalisationFragment() {
    /**
     * Hilt sets this before onCreate, so onViewCreated and navigateSplash can read it without a
     * check.
     */
    @Inject
    lateinit var prefManager: PreferenceManager
    /**
     * Stays null until onCreateView finishes, and every later use goes through ?., so any earlier
     * call does nothing.
     */
    var binding: ConstraintListBinding? = null
    val viewModel: PersonalisationViewModel by viewModels()
    // The category list's adapter, set once the list is shown.
    var adapterForPersonalCategory: MultiViewAdapter? = null
    /**
     * Set in onAttach; onViewCreated skips all ad setup while it is null.
     */
    var mContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_personalisation, container, false)
        // Every child view of the layout is required; the first missing one is reported by name
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )
        // The cast is to a nullable type, so a missing view reaches missingView, while a view of
        // the wrong class throws ClassCastException.
        val adNativeYandex = AppUtils.findChildViewById(R.id.adNativeYandex, view) as FrameLayout?
            ?: missingView(R.id.adNativeYandex)
        val appOpenBg = AppUtils.findChildViewById(R.id.appOpenBg, view) as FrameLayout?
            ?: missingView(R.id.appOpenBg)
        // Only checked for presence; this view and tv_title are not passed to the binding.
        AppUtils.findChildViewById(R.id.cl_appbar, view) as ConstraintLayout?
            ?: missingView(R.id.cl_appbar)
        val ivTickPersonal = AppUtils.findChildViewById(R.id.iv_tick_personal, view) as ImageView?
            ?: missingView(R.id.iv_tick_personal)
        val mainAdsContainers = AppUtils.findChildViewById(R.id.main_ads_containers, view) as ConstraintLayout?
            ?: missingView(R.id.main_ads_containers)
        val nativeAdContainerApplovin =
            AppUtils.findChildViewById(R.id.native_ad_container_applovin, view) as MaterialCardView?
                ?: missingView(R.id.native_ad_container_applovin)
        val nativeYandexContainer =
            AppUtils.findChildViewById(R.id.native_yandex_container, view) as MaterialCardView?
                ?: missingView(R.id.native_yandex_container)
        val ntAdLayoutPersonal = AppUtils.findChildViewById(R.id.nt_ad_layout_personal, view)
            ?: missingView(R.id.nt_ad_layout_personal)
        // The ad layout is included as a nested layout, so it gets its own binding instead of a
        // plain view.
        val ntAdLayoutBinding = NativeAdLayoutBinding.bind(ntAdLayoutPersonal)
        val rvPersonal = AppUtils.findChildViewById(R.id.rv_personal, view) as RecyclerView?
            ?: missingView(R.id.rv_personal)
        val tvLoadingLanguage = AppUtils.findChildViewById(R.id.tv_loading_language, view) as TextView?
            ?: missingView(R.id.tv_loading_language)
        val tvLoadingLanguageYandex =
            AppUtils.findChildViewById(R.id.tv_loading_language_yandex, view) as TextView?
                ?: missingView(R.id.tv_loading_language_yandex)
        AppUtils.findChildViewById(R.id.tv_title, view) as TextView?
            ?: missingView(R.id.tv_title)
        // Arguments are positional, so their order must follow the constructor; the root cast
        // needs the layout's root to be a ConstraintLayout.
        binding = ConstraintListBinding(
            view as ConstraintLayout, adNativeYandex, appOpenBg, ivTickPersonal,
            mainAdsContainers, nativeAdContainerApplovin, nativeYandexContainer, ntAdLayoutBinding,
            rvPersonal, tvLoadingLanguage, tvLoadingLanguageYandex
        )
        // Tied to viewLifecycleOwner, so the callback is removed with the view; it is enabled from
        // the start and so takes every back press.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // Back press is ignored on this screen
            override fun handleOnBackPressed() {
            }
        })
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so returning from the back stack logs the event
        // again.
        AppUtils.logEvent("User_Entered_Personal_screen")
        // The tick click only asks the view model to save the selection; navigation waits for
        // selectionSaved below.
        binding?.iconView?.let { AppUtils.setClickWithEvent(it, "tick_personal_screen"){
            viewModel.setSelection()
        } }
        // A false value is ignored, so only a completed save leaves the screen.
        viewModel.selectionSaved.observe(viewLifecycleOwner, Observer {
            if (it) navigateSplash()
        })
        viewModel.categories.observe(viewLifecycleOwner, Observer(PersonalisationCallback(this, 0)))
        // lifecycleScope follows the fragment, not its view, so the load can outlive a destroyed
        // view until the fragment itself is destroyed.
        lifecycleScope.launch(block = PersonalisationLoadAction(this))
        mContext?.let { ctx ->
            if (prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly")) {
                g_2.n = true
                hideAds()
            } else if (prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year")) {
                g_2.n = true
                hideAds()
            } else {
                g_2.n = false
                // Both the setting and a live network are needed; otherwise every ad view is
                // hidden.
                if (AppAdSettings.nativeAdEnabled && AppUtils.isNetworkAvailable(ctx)) {
                    var helper : AdManager? = null
                    // Creates the shared AdManager on first use, so later screens reuse the same
                    // instance.
                    if (AdManager.instance == null) AdManager.instance = AdManager()
                    helper = AdManager.instance
                    // A null isInitialized falls into the else branch, the same as false.
                    when(helper?.isInitialized) {
                        true ->{
                            binding?.let {
                                AppUtils.show(it.dividerView)
                                AppUtils.show(it.actionView)
                                // The Yandex path shows its card and hides the AppLovin one; the
                                // other network path does the reverse.
                                AppUtils.hide(it.containerView)
                            }
                            binding?.titleText?.let { it1 -> AppUtils.show(it1) }
                            YandexNativeAdHelper.loadAd(ctx, "personalization") { }
                            // Any ad result hides the loading text, whatever value it carries.
                            YandexNativeAdHelper.adLoadedEvent.observe(viewLifecycleOwner, Observer {
                                binding?.titleText?.let { it1 -> AppUtils.hide(it1) }
                            })
                        }
                        else -> {
                            if (AdHolder.instance == null) AdHolder.instance = AdHolder(4, false)
                            // With no initialized AdManager, ads show only while the shared
                            // AdHolder reports active, and they go into the other card.
                            if (AdHolder.instance?.active == true) {
                                binding?.let {
                                    AppUtils.show(it.dividerView)
                                    AppUtils.hide(it.actionView)
                                    AppUtils.show(it.containerView)
                                }

                                if (mContext != null) {
                                    // Created anew on each view creation and not kept in a field.
                                    val loader = NativeAdHolder()
                                    binding?.let {
                                        // The first callback shows containerView again, and the
                                        // second falls back to hideAds, clearing all ad views.
                                        loader.loadInto(
                                            requireActivity(), "YOUR_AD_UNIT_ID",
                                            it.containerView as MaterialCardView,
                                            {
                                                binding?.let { it1 -> AppUtils.show(it1.containerView) }
                                            },
                                            {
                                                hideAds()
                                            }
                                        )
                                    }
                                }
                            } else hideAds()
                        }
                    }
                } else {
                    hideAds()
                }
            }
        }


    }
    /**
     * Hides the divider, action and container views but leaves titleText as it is; it does nothing
     * when binding is null.
     */
    private fun hideAds(){
        binding?.let { it ->
            it.dividerView.visibility = View.GONE
            AppUtils.hide(it.actionView)
            AppUtils.hide(it.containerView)
        }
    }

    /**
     * Repeats the subscription test instead of reusing the value from onViewCreated, so a plan
     * change made since then still picks the right screen.
     */
    fun navigateSplash() {
        if (prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly")) {
            g_2.n = true
        } else if (prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year")) {
            g_2.n = true
        } else {
            g_2.n = false
        }

        // Subscribers go to the dashboard, everyone else to the plan screen
        val action = if (g_2.n) R.id.action_personalisationFragment_to_dashBoardBFragment
            else R.id.action_personalisationFragment_to_planFragment
        // Navigates only while this fragment is still the current destination, so a second
        // selectionSaved event does not fire the action from another screen, where it would not
        // exist.
        if (isAdded && findNavController().currentDestination?.id == R.id.personalisationFragment) {
            // Skipped while the activity is finishing, so no navigation starts during teardown.
            activity?.let { if (!it.isFinishing) findNavController().navigate(action) }
        }
    }
}
