package com.example.charginganimation.ui.activities.onBoard

import ads.AdsManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.example.charginganimation.R
import com.example.charginganimation.ui.activities.onBoardViewPager.OnBoardActivityViewPager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.FullScreenNativeBinding
import app.util.setClickAction as setOnClick
import viewmodel.NativeAdViewModel

/**
 * Onboarding page that shows a full-screen native ad. It holds the activity passed in, which its
 * back button uses.
 */
@AndroidEntryPoint
class NativeAdFragment(private val listenerCancel: OnBoardActivityViewPager) :
    Hilt_NativeAdFragment(R.layout.fragment_full_screen_native_binding) {

    private var _binding: FullScreenNativeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: NativeAdViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FullScreenNativeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Bring back the activity's action bar
        (activity as? OnBoardActivityViewPager)?.supportActionBar?.show()

        // Drops view references so the destroyed view hierarchy is not kept alive by this
        // fragment.
        _binding = null
        super.onDestroyView()
    }

    private fun showLoadedAd() {
        populateAdView(
            binding.nativeAdView,
            viewModel.nativeAd.value
        )
    }

    private fun updateLoading(progress: Int) {
        // Update the loading text and hide the loader once the ad has arrived
        binding.loadingText.text = "$progress%"
        // A progress of 100 alone does not hide the loader; an ad must also be present.
        if (progress == 100 && viewModel.nativeAd.value != null) {
            binding.adLoaderLayout.visibility = View.GONE
        }
    }

    private fun populateAdView(adView: NativeAdView, nativeAd: NativeAd?) {
        try {
            if (nativeAd == null) { // Nothing was filled
                adView.visibility = View.GONE
                return
            }
            // Asset views are registered before setNativeAd so the SDK tracks impressions and
            // clicks on them.
            adView.headlineView = binding.adHeadline
            adView.bodyView = binding.adBody
            adView.callToActionView = binding.adCallToAction
            adView.iconView = binding.adAppIcon
            adView.mediaView = binding.adMedia
            binding.adHeadline.text = nativeAd.headline
            binding.adBody.text = nativeAd.body
            binding.adCallToAction.text = nativeAd.callToAction
            // A missing icon clears the image rather than leaving an old one.
            binding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
            adView.setNativeAd(nativeAd)
            adView.bringToFront()
        } catch (e: Exception) {
            adView.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context: Context = requireActivity()
        // A missing key yields "null", which contains neither "monthly" nor "year", so ads load.
        val shewedMonthlyPlan =
            context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                .getString("SUBSCRIPTION_PLAN_MONTHLY", "null")
        val shewedYearlyPlan =
            context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                .getString("SUBSCRIPTION_PLAN_YEARLY", "null")
        // Load the native ad only for users without a subscription
        if (!shewedMonthlyPlan.contains("monthly") && !shewedYearlyPlan.contains("year")) {
            if (AdsManager.instance == null) {
                AdsManager.instance = AdsManager()
            }
            // A null instance makes this false, so no ad is requested.
            if (AdsManager.instance?.adsDisabled == false && AdConfig.nativeAdEnabled) {
                val adLoader = AdLoader.Builder(requireActivity(), "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd { nativeAd ->
                        viewModel.nativeAd.value = nativeAd
                        // Set after the ad so updateLoading sees a non-null ad and hides the
                        // loader.
                        viewModel.progress.value = 100
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            // Triggers the observer, which hides the ad view.
                            viewModel.nativeAd.value = null
                            if (error.message.contains("gps")) {
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.g_services_off),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })
                    .build()

                adLoader.loadAd(AdRequest.Builder().build())
            }
        }

        viewModel.progress.observe(viewLifecycleOwner) { updateLoading(it) }

        // The view model is activity-scoped, so a loaded ad survives this view being recreated.
        viewModel.nativeAd.observe(viewLifecycleOwner) { showLoadedAd() }

        binding.btnBack.setOnClick("") { listenerCancel.onBackPressedDispatcher.onBackPressed() }
    }
}
