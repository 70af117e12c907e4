package com.example.charginganimation.ui.downloadWallpaperScreen

import app.config.AppAdSettings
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
import androidx.recyclerview.widget.RecyclerView
import cache.ActionDispatcher
import com.example.charginganimation.R
import com.example.charginganimation.room.MyDataBase
import app.animation.ui.FunctionDelegateObserver
import app.animation.ui.MediaAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RecyclerItemBinding
import nativead.NativeAdBinding as NativeAdFooterBinding
import app.prefs.PreferenceManager
import app.util.AppUtils
import app.wallpaper.download.NavigationClickListener
import app.wallpaper.download.WallpaperViewModel

@AndroidEntryPoint
class DownloadWallpaperFragment : Hilt_DownloadWallpaperFragment() {
    val viewModel: WallpaperViewModel by viewModels()
    var binding: RecyclerItemBinding? = null
    val wallpapers = ArrayList<Any>()
    lateinit var adapter: MediaAdapter
    lateinit var database: MyDataBase
    lateinit var prefManager: PreferenceManager
    var fragmentContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.fragmentContext = context
    }
    /**
     * The eight ids are looked up in turn, and the first missing one throws a NullPointerException
     * naming its resource. actName and cl_appbar are required even though the binding does not
     * take them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_download_wallpaper, container, false)
        val id = R.id.actName
        val textView = AppUtils.findViewByIdRecursive(id, inflate) as TextView?
        if (textView != null) {
            val id2 = R.id.btn_back
            val appCompatImageView = AppUtils.findViewByIdRecursive(id2, inflate) as AppCompatImageView?
            if (appCompatImageView != null) {
                val id3 = R.id.cl_appbar
                val constraintLayout = AppUtils.findViewByIdRecursive(id3, inflate) as ConstraintLayout?
                if (constraintLayout != null) {
                    val id4 = R.id.customNativeAd
                    val findViewByIdRecursive = AppUtils.findViewByIdRecursive(id4, inflate)
                    if (findViewByIdRecursive != null) {
                        val nativeAdBinding = NativeAdFooterBinding.bind(findViewByIdRecursive)
                        val id5 = R.id.empty
                        val textView2 = AppUtils.findViewByIdRecursive(id5, inflate) as TextView?
                        if (textView2 != null) {
                            val id6 = R.id.img_empty
                            val imageView = AppUtils.findViewByIdRecursive(id6, inflate) as ImageView?
                            if (imageView != null) {
                                val id7 = R.id.pBar
                                val progressBar = AppUtils.findViewByIdRecursive(id7, inflate) as ProgressBar?
                                if (progressBar != null) {
                                    val id8 = R.id.recycler
                                    val recyclerView = AppUtils.findViewByIdRecursive(id8, inflate) as RecyclerView?
                                    if (recyclerView != null) {
                                        // The inflated root itself must be a ConstraintLayout, or
                                        // this cast throws ClassCastException.
                                        binding = RecyclerItemBinding(inflate as ConstraintLayout, appCompatImageView, nativeAdBinding, textView2, imageView, progressBar, recyclerView)
                                        return inflate
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id8)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id7)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id6)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id5)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id4)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id3)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id2)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading and observing run only if onAttach stored a context. Without one the list is
        // never requested, but the footer and click setup below still run.
        val context = fragmentContext
        if (context != null) {
            viewModel.loadWallpapers()
            viewModel.wallpapers.observe(
                viewLifecycleOwner,
                FunctionDelegateObserver(ActionDispatcher(13, this, context), 4)
            )
        }
        // The footer ad is only shown to non-subscribed users when the plan gate is on
        var showFooter = false
        // The plan strings are matched case-sensitively, and the yearly one is read only when the
        // monthly one lacks "monthly". Either match leaves showFooter false, and so does planGate
        // being off.
        if (AppAdSettings.planGate) {
            prefManager.let {
                if (it.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly", ignoreCase = false)) {
                    com.bumptech.glide.g_2.n = true
                } else if (it.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year", ignoreCase = false)) {
                    com.bumptech.glide.g_2.n = true
                } else {
                    com.bumptech.glide.g_2.n = false
                    // With no plan match, the footer needs the cross-promo flag off and
                    // planAvailable on. For example, cross-promo false with planAvailable true
                    // gives VISIBLE, and any other pair gives GONE.
                    showFooter = !AppAdSettings.bannerCpupCrossPromo && AppAdSettings.planAvailable
                }
            }
        }
        // When binding is null none of these three steps take effect. The footer then keeps its
        // layout visibility and neither view gets a click action.
        binding?.let { it.dataHolder.nativeAdLayout.visibility = if (showFooter) View.VISIBLE else View.GONE }
        binding?.let { AppUtils.setClickAction(it.iconView, "downloaded_wallpaper_screen_screen_btn_back_clicked", NavigationClickListener(this, 0)) }
        // The back-button and footer handlers differ only in the index passed, 0 and 1.
        binding?.let { AppUtils.setClickAction(it.dataHolder.nativeAdLayout, "wall_cp_download", NavigationClickListener(this, 1)) }
    }
}
