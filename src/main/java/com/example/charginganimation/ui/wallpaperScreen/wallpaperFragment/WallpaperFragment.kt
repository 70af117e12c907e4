/*
 * Hosts the wallpaper screen: a tab bar, a ViewPager2 whose pages come from a list of tab models,
 * and a back button. onCreateView checks that every required view exists and collects six of them
 * into a FragmentWallpaper2Binding, which the other methods reach through the nullable binding
 * field. onViewCreated starts loading: with network it loads through WallpaperViewModel on an IO
 * coroutine and observes its loading and state LiveData; without network it observes the
 * activity-scoped download view model instead. setupViewPager rebuilds the tabs and the pager
 * adapter from a tab list, then selects the tab and position read from g_2. Its tab and pager
 * steps are skipped while binding is null.
 */
package com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment

import cache.ActionDispatcher
import app.onboarding.OnBoardPagerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.g_2
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.models.WallpaperPagerListModel
import com.example.charginganimation.data.repository.response.Wallpaper
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import app.wallpaper.download.WallpaperViewModel as DownloadedWallpaperViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dashboard.ui.FunctionObserverAdapter
import app.animation.ui.FunctionDelegateObserver
import app.cache.WallpaperEntity
import pager.PageChangeCallback
import tabs.TabSelectedListener
import app.util.AppUtils
import viewbinding.FragmentWallpaper2Binding
import wallpaper.LoadWallpapersBlock
import app.wallpaper.ScrollToPositionContinuation
import app.wallpaper.WallpaperFragmentCallback
import app.wallpaper.WallpaperViewModel

@AndroidEntryPoint
class WallpaperFragment : Hilt_WallpaperFragment() {
    /**
     * Null until onCreateView succeeds. Every use is a null-safe call, so calls made earlier do
     * nothing.
     */
    var binding: FragmentWallpaper2Binding? = null


    val viewModel: WallpaperViewModel by viewModels()
    /**
     * ownerProducer scopes this view model to the hosting activity, so the same instance is shared
     * with other fragments of that activity that request it the same way, and it outlives this
     * fragment's view.
     */
    val internetViewModel: DownloadedWallpaperViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    /**
     * Saved in onAttach. onViewCreated does no loading or observing while it is null.
     */
    private var context: Context? = null

    private val screenList: ArrayList<Wallpaper?> = ArrayList<Wallpaper?>()
    fun setupViewPager(
        tabList: ArrayList<WallpaperPagerListModel>,
        downloadWallpaperList: ArrayList<WallpaperEntity>
    ) {
        // Clearing first means repeated calls replace the tabs instead of appending a second set.
        // Afterwards the tab count equals tabList's size, in list order.
        binding?.tabs?.removeAllTabs()
        for (thisTab in tabList) {
            binding?.let {
                val tab = it.tabs.newTab()
                val str = thisTab.title
                tab.setText(str)
                binding?.let {
                    val tabs = it.tabs
                    tabs.addTab(tab)
                }
            }
        }
        // The adapter is given the child fragment manager and this fragment's lifecycle rather
        // than the activity's, which ties it to this fragment.
        val adapter =
            OnBoardPagerAdapter(childFragmentManager, this.lifecycle).apply {
                this.items = tabList
                this.sourceData = downloadWallpaperList
            }
        binding?.viewPager?.setAdapter(adapter)
        // The tab and position are read only after the adapter is set, so the pager has pages to
        // jump to. setCurrentItem animates because smoothScroll is true.
        val i: Int = g_2.wallpaperTab
        val tag = g_2.wallpaperPosition
        binding?.viewPager?.setCurrentItem(i, true)
        // The scroll runs in lifecycleScope, so it is cancelled if the fragment is destroyed
        // first.
        lifecycleScope.launch { ScrollToPositionContinuation(this@WallpaperFragment, i, tag).scrollToPosition() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the inflater argument.
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val rootView: View = this.layoutInflater.inflate(R.layout.fragment_wallpaper2, container, false)
        // Each required view is looked up in turn, and the first missing one throws a
        // NullPointerException naming its resource ID. A layout lacking several views reports only
        // the first in this order: actName, btn_back, cl_appbar, iv_internet_icon, progressBar,
        // recycler, tabs, tvCheckInternet, view_pager.
        val actName = AppUtils.findViewByIdRecursive(R.id.actName, rootView) as TextView?
        if (actName == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.actName))
            )
        } else {
            val btnBack = AppUtils.findViewByIdRecursive(R.id.btn_back, rootView) as AppCompatImageView?
            if (btnBack == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.btn_back))
                )
            } else {
                val clAppbar =
                    AppUtils.findViewByIdRecursive(R.id.cl_appbar, rootView) as ConstraintLayout?
                if (clAppbar == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.cl_appbar))
                    )
                } else {
                    val ivInternetIcon = AppUtils.findViewByIdRecursive(R.id.iv_internet_icon, rootView) as ImageView?
                    if (ivInternetIcon == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(rootView.resources.getResourceName(
                                R.id.iv_internet_icon
                            ))
                        )
                    } else {
                        val progressBar = AppUtils.findViewByIdRecursive(R.id.progressBar, rootView) as ProgressBar?
                        if (progressBar == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.progressBar))
                            )
                        } else {
                            val rvWallpaper =AppUtils.findViewByIdRecursive(R.id.recycler, rootView) as RecyclerView?
                            if (rvWallpaper == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.recycler))
                                )
                            } else {
                                val tabs = AppUtils.findViewByIdRecursive(R.id.tabs, rootView) as TabLayout?
                                if (tabs == null) {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            rootView.resources.getResourceName(R.id.tabs)
                                        )
                                    )
                                } else {
                                    val tvCheckInternet = AppUtils.findViewByIdRecursive(R.id.tvCheckInternet, rootView) as TextView?
                                    if (tvCheckInternet == null) {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                rootView.resources.getResourceName(
                                                    R.id.tvCheckInternet
                                                )
                                            )
                                        )
                                    } else {
                                        val viewPager = AppUtils.findViewByIdRecursive(R.id.view_pager, rootView) as ViewPager2?
                                        if (viewPager == null) {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.view_pager))
                                            )
                                        } else {
                                            // The cast throws a ClassCastException if the layout's
                                            // root is not a ConstraintLayout.
                                            val rootLayout = rootView as ConstraintLayout
                                            // Only six of the nine checked views are kept. The
                                            // rest must exist in the layout but are not referenced
                                            // afterwards.
                                            binding = FragmentWallpaper2Binding().apply {
                                                this.btnBack = btnBack
                                                this.ivInternetIcon = ivInternetIcon
                                                this.progressBar = progressBar
                                                this.tabs = tabs
                                                this.tvCheckInternet = tvCheckInternet
                                                this.viewPager = viewPager
                                            }
                                            return rootLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppUtils.logEvent("User_Entered_Wallpaper_Activity")
        context?.let {
            // This call runs in both branches, before the network check.
            internetViewModel.loadWallpapers()

            // The network is checked once per view creation. A later change in connectivity does
            // not switch between the two sets of observers.
            if (AppUtils.isNetworkAvailable(it)) {
                // Built here, so the view model is made on the main thread.
                val loadWallpapers = LoadWallpapersBlock(viewModel)
                // The load runs on the IO dispatcher, off the main thread. Its results reach the
                // fragment only through the LiveData observed below.
                CoroutineScope(Dispatchers.IO).launch { loadWallpapers.load() }
                // Both observers use viewLifecycleOwner, so they are removed when the view is
                // destroyed, and a recreated view registers fresh ones without duplicates.
                viewModel.isLoading.observe(
                    viewLifecycleOwner,
                    FunctionDelegateObserver(
                        ActionDispatcher(19, this, it), 3
                    )
                )
                viewModel.exposedState.observe(
                    viewLifecycleOwner,
                    FunctionObserverAdapter(
                        WallpaperFragmentCallback(this, 1)
                    )
                )
            } else {
                // Without network only the download view model's wallpapers LiveData is observed,
                // so this fragment's own view model is not loaded in this branch.
                internetViewModel.wallpapers.observe(
                    viewLifecycleOwner,
                    FunctionObserverAdapter(
                        WallpaperFragmentCallback(
                            this, 2
                        )
                    )
                )
            }

        }


        binding?.let {
            AppUtils.setClickAction(
                it.btnBack,
                "all_wallpapers_screen_btn_back_clicked",
                WallpaperFragmentCallback(this, 0)
            )
        }

        // listen for tab selection
        binding?.let {
            val tabs = it.tabs
            val eventListener = TabSelectedListener(this, 1)
            // The listener is added to the view created in this call, so listeners do not pile up
            // across view recreations.
            tabs.addOnTabSelectedListener(eventListener)
        }

        // listen for view pager page changes
        binding?.let {
            // The callback stays registered until it is unregistered or the ViewPager2 is
            // discarded along with this view.
            it.viewPager.registerOnPageChangeCallback(
                PageChangeCallback(this, 3)
            )
        }
    }

}
