/*
 * Shows one wallpaper category as a two-column grid and sends a tapped wallpaper to the download
 * screen. newInstance packs the list and the tab name into arguments, onCreate unpacks them, and
 * onViewCreated builds the grid with this fragment as the click listener. On a click, the
 * subscription and ad checks decide whether an interstitial is shown first. Every branch ends in
 * moveToDownloadWallpaper, which starts the download activity and finishes the host activity.
 */
package com.example.charginganimation.ui.activities.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.charginganimation.R
import com.example.charginganimation.adapters.WallpaperAdapter
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.databinding.FragmentWallpaperBinding
import com.example.charginganimation.new_google_ads_implementation.admobads.InterstitialClosedListener
import com.example.charginganimation.new_google_ads_implementation.admobads.InterstitialClosedListenerImplementer
import com.example.charginganimation.new_google_ads_implementation.yandexads.InterstitialYandex
import com.example.charginganimation.new_google_ads_implementation.yandexads.YandexAdsManager
import com.example.charginganimation.utilities.PrefUtil
import com.example.charginganimation.utilities.analyticsEvent

class PlaceholderFragment : Fragment(), WallpaperAdapter.BtnClickListener {

    /**
     * Null when the arguments were missing or unreadable, in which case the grid gets no adapter
     * and stays empty.
     */
    private var wallpaperModelList: ArrayList<Wallpaper>? = null
    private var binding: FragmentWallpaperBinding? = null
    /**
     * Created in onViewCreated. While it is null, both subscription checks fail and the flow falls
     * through to the ad branch or to direct navigation.
     */
    var prefUtil: PrefUtil? = null


    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         // Any exception while reading the arguments is swallowed, which leaves wallpaperModelList
         // and tabName null.
         try{
             wallpaperModelList = arguments?.getParcelableArrayList(
                 WALLPAPER_LIST_FRAGMENT
             )
             tabName = arguments?.getString("tab")
         }catch (ignored:Exception){}

    }

    /**
     * Set from the "tab" argument and forwarded to the download screen as the "current_tab" extra.
     */
    var tabName: String? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWallpaperBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            prefUtil = PrefUtil(it)
        }
        setUpRecyclerView()
    }

    /**
     * Must run after onCreateView because it reads the binding. The adapter receives the same list
     * instance that was read from the arguments.
     */
    private fun setUpRecyclerView() = binding?.rvWallpaper?.apply {
        layoutManager =
            GridLayoutManager(activity, 2)
        adapter =
            wallpaperModelList?.let {
                WallpaperAdapter(
                    it,
                    this@PlaceholderFragment
                )
            }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the old view hierarchy, since the
        // fragment instance can outlive its view.
        binding = null
    }

    companion object {
        private const val WALLPAPER_LIST_FRAGMENT = "wallpaper_list_fragment"

        @JvmStatic
        fun newInstance(
            wallpapersModelList: ArrayList<Wallpaper>,
            tabName: String
        ): PlaceholderFragment {
            return PlaceholderFragment().apply {
                val args = Bundle()
                // putParcelableArrayList requires Wallpaper to be Parcelable, and this key matches
                // the one read in onCreate.
                args.putParcelableArrayList(WALLPAPER_LIST_FRAGMENT, wallpapersModelList)
                args.putString("tab", tabName)
                arguments = args
            }
        }
    }

    override fun onBtnClick(data: Wallpaper) {
        // An interstitial is only attempted when the Yandex SDK is initialized
        if (YandexAdsManager.getInstance()?.isYandexInitializer == true){
            interstitialAdYandexWallpaper(data)
        }
        else{
            moveToDownloadWallpaper(data)
        }

    }

    /**
     * Monthly or yearly subscribers skip the ad. Otherwise, a loaded interstitial is shown and a
     * listener navigates once the ad closes or fails to show. If no ad is loaded, navigation
     * happens immediately.
     */
    private fun interstitialAdYandexWallpaper(data: Wallpaper) {

            if (prefUtil?.getString(
                    "SUBSCRIPTION_PLAN_MONTHLY"
                ) == "monthly"
            ) {
                analyticsEvent("deviceInfo_button_subscribed", "deviceInfo_button_subscribed")
                moveToDownloadWallpaper(data)
            } else if (prefUtil?.getString(
                    "SUBSCRIPTION_PLAN_YEARLY"
                ) == "year"
            ) {
                analyticsEvent("batteryInfo_button_subscribed", "batteryInfo_button_subscribed")
                moveToDownloadWallpaper(data)
            } else if (InterstitialYandex.isAlreadyLoadedYandex) {
                analyticsEvent(
                    "deviceInfo_button_ads_show_called",
                    "deviceInfo_button_ads_show_called"
                )
                activity?.let { InterstitialYandex.showInterstitialYan(it) }
                // Navigation is deferred to these callbacks so the download screen opens only
                // after the ad is dismissed or fails to appear.
                InterstitialClosedListenerImplementer.setOnInterstitialClosedMaster(object :
                    InterstitialClosedListener {
                    override fun onInterstitialClosed() {
                        moveToDownloadWallpaper(data)
                    }

                    override fun onInterstitialFailedToShow() {
                        moveToDownloadWallpaper(data)
                    }

                })
            } else {
                moveToDownloadWallpaper(data)
            }

    }

    /**
     * Does nothing when the fragment is not attached to an activity. finish() closes the hosting
     * activity after the download screen starts, so pressing back does not return to this grid.
     */
    private fun moveToDownloadWallpaper(data: Wallpaper) {
        activity?.apply {
            Intent(this, DownloadWallpaper::class.java).let {
                it.putExtra("current_tab", tabName)
                it.putExtra("current_view", this@PlaceholderFragment.getString(R.string.wallpaper))
                it.putExtra("Wallpaper_Data_key", data)
                this@PlaceholderFragment.startActivity(it)
                finish()
            }
        }
    }
}
