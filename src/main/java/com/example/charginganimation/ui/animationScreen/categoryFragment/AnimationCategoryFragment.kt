/*
 * Runs the animation category screen. When the view is created it logs an entry event and builds
 * signed headers for Glide. It then asks AnimationsViewModel for the offline list when there is no
 * network, or the premium list when there is, and sends the result through a FragmentCallback.
 * Premium users get the banner hidden and the shared AdHolder's ad destroyed. Other users get a
 * banner only when banner ads are enabled, they are online and the holder is active. openAnimation
 * leads on to the animation screen, so none of this setup runs unless onAttach has set mContext.
 */
package com.example.charginganimation.ui.animationScreen.categoryFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ads.AdHolder
import app.animation.ui.AnimationsViewModel
import app.animation.ui.FragmentCallback
import app.animation.ui.FunctionDelegateObserver
import app.animation.ui.MediaAdapter
import com.bumptech.glide.g_2
import com.example.charginganimation.R
import com.example.charginganimation.data.di.CreateSignature
import com.example.charginganimation.databinding.FragmentAnimationCategoryBinding
import app.config.AppAdSettings
import dagger.hilt.android.AndroidEntryPoint
import app.util.AppUtils.isNetworkAvailable
import app.util.logEvent
import app.util.setClickAction
import io.appmetrica.analytics.AppMetrica
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders.Builder as HeadersBuilder
import app.prefs.PreferenceManager

@AndroidEntryPoint
class AnimationCategoryFragment : Hilt_AnimationCategoryFragment() {
    /**
     * Bound in onCreateView. Every use goes through ?. so a missing view makes the step do nothing
     * instead of throwing.
     */
    var binding: FragmentAnimationCategoryBinding? = null
    var adapter: MediaAdapter? = null
    /**
     * Set in onAttach; all setup in onViewCreated runs inside mContext?.let, so it is skipped when
     * this is null.
     */
    var mContext: Context? = null

    private val animViewModel: AnimationsViewModel by viewModels()

    val items = ArrayList<Any?>()

    var isOnline: Boolean = false

    @Inject
    lateinit var prefManager: PreferenceManager

    var headersForGlide: Headers? = null
    /**
     * Navigates only when the fragment is attached, the current destination is still this screen
     * and the activity is not finishing. A second call made after navigation has begun therefore
     * does nothing. The name goes into the bundle under "anim" and is also stored on
     * g_2.animationCategory.
     */
    fun openAnimation(animal: String) {
        if (!isAdded) return

        if (findNavController().currentDestination?.id == R.id.animationCategoryFragment) {
            val activity = activity
            if (activity != null && !activity.isFinishing) {
                val bundle = Bundle()
                bundle.putString("anim", animal)
                g_2.animationCategory = animal
                findNavController().navigate(
                    R.id.action_animationCategoryFragment_to_animationFragment,
                    bundle
                )
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_animation_category, container, false).apply {
            binding = FragmentAnimationCategoryBinding.bind(this)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logEvent("User_Entered_CategoryActivity")

        mContext?.let {
            val appMetrica = AppMetrica.getReporter(
                it,
                "APPMETRICA_API_KEY"
            )
            appMetrica.reportEvent("User_Entered_CategoryActivity")
            isOnline = isNetworkAvailable(it)
            g_2.animationPosition = 0

            // The first part of one generated signature goes in x-signature and the second in
            // x-timestamp, so both come from the same call. The headers are rebuilt each time the
            // view is created.
            val builder = HeadersBuilder()
            val signature = CreateSignature.generateSignature()
            builder.addHeader("x-signature", signature.first)
            builder.addHeader("x-timestamp", signature.second)
            headersForGlide = builder.build()

            // Offline loads the plain list and online loads the premium list. The result arrives
            // on animationsLiveData either way.
            if (!isNetworkAvailable(it)) {
                animViewModel.loadAnimations()
            } else {
                animViewModel.loadPremiumAnimations()
            }

            // Bound to viewLifecycleOwner, so the callback stops getting updates once the view is
            // destroyed.
            animViewModel.animationsLiveData.observe(viewLifecycleOwner, FunctionDelegateObserver(FragmentCallback(this, 0), 0))

            // Premium hides the banner card and creates the shared holder if needed, only so that
            // any ad it holds can be destroyed.
            if (prefManager.isPremium()) {
                binding?.mcvAdoptiveBanner?.visibility = View.GONE
                // the shared ad holder is created on first use
                if (AdHolder.instance == null) {
                    AdHolder.instance = AdHolder()
                }
                AdHolder.instance?.destroyAd()

            } else if (AppAdSettings.bannerAdsEnabled) {
                // If the holder exists but is not active, nothing changes the card's visibility,
                // so the layout's own setting stays.
                if (isOnline) {
                    if (AdHolder.instance == null) {
                        AdHolder.instance = AdHolder()
                    }
                    if (AdHolder.instance?.isActive == true) {
                        binding?.mcvAdoptiveBanner?.visibility = View.VISIBLE

                        binding?.flAdoptiveBanner?.let { frameLayout ->
                            if (AdHolder.instance == null) {
                                AdHolder.instance = AdHolder()

                            }
                            // A loaded ad hides only the loading text, while a failure hides the
                            // whole card. isPremiumLive is read from a new PreferenceManager
                            // rather than the injected one.
                            AdHolder.instance?.loadBanner(
                                context = it,
                                binding = frameLayout,
                                onAdLoaded = {
                                    binding?.tvLoadingAdoptiveBanner?.visibility = View.GONE
                                },
                                onAdFailToLoaded = {
                                    binding?.mcvAdoptiveBanner?.visibility = View.GONE
                                },
                                isPremiumLive = PreferenceManager(it).isPremium()
                            )
                        }
                    }

                } else {
                    binding?.mcvAdoptiveBanner?.visibility = View.GONE
                }
            }
        }





        // The click action carries an analytics name and pops this screen off the back stack.
        binding?.btnBack?.setClickAction("animations_screen_back_clicked") {
            findNavController().popBackStack()
        }


        // Checks the network again and shows the alert image and text only when offline. With no
        // context the screen counts as offline.
        lifecycleScope.launch {
            val online = mContext?.let { isNetworkAvailable(it) } ?: false
            binding?.imgInternetAlert?.visibility = if (online) View.GONE else View.VISIBLE
            binding?.txtInternetAlert?.visibility = if (online) View.GONE else View.VISIBLE
        }


    }

}
