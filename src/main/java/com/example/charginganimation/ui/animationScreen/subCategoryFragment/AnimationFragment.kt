/*
 * Shows one animation category as a list and routes each pick either to a download screen or to a
 * preview on the lock screen. The layout is built by hand in onCreateView, which checks that every
 * required view exists. onViewCreated reads connectivity once, builds signed Glide headers and
 * sets the title from the "anim" argument. It then starts the category load on the view model.
 * When online, results are collected through LifecycleBannerLoader; when offline, downloaded items
 * from DownloadAnimationViewModel are passed to ActionDispatcher. onDestroyView cancels the
 * adapter's coroutine scope and drops the adapter before releasing the binding.
 */
package com.example.charginganimation.ui.animationScreen.subCategoryFragment

import android.content.Context
import android.content.Intent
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
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationAdapter
import app.animation.AnimationCategoryViewModel
import app.animation.LifecycleBannerLoader
import app.cache.AnimationsDownloaded
import app.prefs.PreferenceManager
import cache.ActionDispatcher
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.g_2
import com.example.charginganimation.R
import com.example.charginganimation.data.di.CreateSignature
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import dagger.hilt.android.AndroidEntryPoint
import downloads.AnimationClickListener
import downloads.DownloadAnimationViewModel
import downloads.DownloadCallback
import fragmentbinding.AnimationBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.util.AppUtils

@AndroidEntryPoint
class AnimationFragment : Hilt_AnimationFragment(), AnimationClickListener, DownloadCallback {
    @Inject
    lateinit var prefManager: PreferenceManager
    /**
     * Non-null only from onCreateView until onDestroyView. Every use goes through binding?.let, so
     * a callback that arrives after the view is destroyed does nothing.
     */
    var binding: AnimationBinding? = null
    private var animationName: String? = null
    /**
     * Set in onAttach and never cleared. The methods below read this field, not requireContext(),
     * and skip their work while it is null.
     */
    private var context: Context? = null
    /**
     * A snapshot taken once in onViewCreated. Both the loading branch and openAnimation(model,
     * ...) use this value, so a connectivity change is not seen until the view is created again.
     */
    private var isOnline: Boolean = false
    /**
     * Rebuilt on each onViewCreated, so each view instance gets a fresh signature and timestamp
     * pair.
     */
    var headersForGlide: Headers? = null
    val animationList: ArrayList<AnimationsCategoryModel> = ArrayList()
    val selectedItems: ArrayList<AnimationsDownloaded> = ArrayList()
    val cachedItems: ArrayList<AnimationsDownloaded> = ArrayList()
    val dispatcherHolder = CoroutineExceptionHandler { _, _ -> }
    val viewModel: AnimationCategoryViewModel by viewModels()
    private val dataViewModel by viewModels<DownloadAnimationViewModel>()

    /**
     * Starts LockScreenActivity with the animation name and its extension. It does so only while
     * the fragment is added, the host activity is not finishing and a context has been stored.
     */
    override fun openAnimation(anim: String?, extension: String?) {
        if (isAdded) {
            val hostActivity = activity
            if (hostActivity != null && !hostActivity.isFinishing) {
                context?.let { context ->
                    val intent = Intent(context, LockScreenActivity::class.java)
                    intent.putExtra("anim", anim)
                    intent.putExtra("animation_extension", extension)
                    // The extra is keyed by the classname string resource and holds the
                    // downloadactivity string. This is the same pair the navigation bundle in
                    // openAnimation(model, ...) carries.
                    intent.putExtra(getString(R.string.classname), getString(R.string.downloadactivity))
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDownloadRequested(position: Int, name: String) {}

    /**
     * Online, it opens the download screen with the picked model, its position and the whole list.
     * Offline, it shows a connectivity message on the root layout instead.
     */
    fun openAnimation(model: AnimationsCategoryModel?, position: Int, list: ArrayList<AnimationsCategoryModel>?) {
        when (isOnline) {
            true -> {
                if (isAdded) {
                    val destination = findNavController().currentDestination
                    // Navigation throws when an action is not found from the current destination.
                    // This check skips a second tap that arrives after the first has already left
                    // animationFragment.
                    if (destination != null && destination.id == R.id.animationFragment) {
                        val hostActivity = activity
                        if (hostActivity != null && !hostActivity.isFinishing) {
                            val bundle = Bundle()
                            bundle.putParcelable("animation_Data_key", model)
                            bundle.putInt("position", position)
                            bundle.putParcelableArrayList("animation_data_list", list)
                            bundle.putString(getString(R.string.classname), getString(R.string.downloadactivity))
                            findNavController().navigate(R.id.action_animationFragment_to_downloadAnimFragment, bundle)
                        }
                    }
                }
            }

            false -> {
                // The message needs the root ConstraintLayout, so nothing is shown once the
                // binding has been cleared.
                binding?.let { it.root as ConstraintLayout? }?.let { layout ->
                    val message = resources.getString(R.string.please_check_your_internet_connection)
                    AppUtils.showMessage(layout, message)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_animation, container, false)
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.animRecycler
        val animationsPage = AppUtils.findChildViewById(missingId, root) as RecyclerView?
        if (animationsPage != null) {
            missingId = R.id.btn_back
            val btnBack = AppUtils.findChildViewById(missingId, root) as AppCompatImageView?
            if (btnBack != null) {
                missingId = R.id.cl_appbar
                val clAppbar = AppUtils.findChildViewById(missingId, root) as ConstraintLayout?
                if (clAppbar != null) {
                    missingId = R.id.imageView
                    val imageView = AppUtils.findChildViewById(missingId, root) as ImageView?
                    if (imageView != null) {
                        missingId = R.id.progressBar
                        val progressBar = AppUtils.findChildViewById(missingId, root) as ProgressBar?
                        if (progressBar != null) {
                            missingId = R.id.tvCheckInternet
                            val tvCheckInternet = AppUtils.findChildViewById(missingId, root) as TextView?
                            if (tvCheckInternet != null) {
                                missingId = R.id.tv_title_name
                                val tvTitleName = AppUtils.findChildViewById(missingId, root) as TextView?
                                if (tvTitleName != null) {
                                    val layout = root as ConstraintLayout
                                    val animationBinding = AnimationBinding(0)
                                    animationBinding.root = layout
                                    animationBinding.animRecycler = animationsPage
                                    animationBinding.btnBack = btnBack
                                    animationBinding.imageView = imageView
                                    animationBinding.progressBar = progressBar
                                    animationBinding.tvCheckInternet = tvCheckInternet
                                    animationBinding.tvTitleName = tvTitleName
                                    binding = animationBinding
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. missingId then holds the id of that
        // view.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * The order matters. The adapter's scope is cancelled while the adapter is still reachable
     * through the binding, then the adapter is detached, and only then is the binding dropped.
     */
    override fun onDestroyView() {
        binding?.let { (it.animRecycler as RecyclerView).adapter }?.apply {
            (this as? AnimationAdapter)?.scope?.cancel()
        }
        // Clearing the adapter stops the RecyclerView from holding on to an adapter that outlives
        // the view.
        binding?.let { (it.animRecycler as RecyclerView).adapter = null }
        binding?.let { (it.animRecycler as RecyclerView).adapter }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logEvent("User_Entered_AnimationActivity")

        // All loading depends on the context stored in onAttach. If it is null, no title, headers
        // or data are set, but the back button is still wired below.
        context?.let { context ->
            isOnline = AppUtils.isNetworkAvailable(context)
            headersForGlide = LazyHeaders.Builder().apply {
                // The first element of the pair is sent as x-signature and the second as
                // x-timestamp.
                val signature = CreateSignature.generateSignature()
                addHeader("x-signature", signature.first)
                addHeader("x-timestamp", signature.second)
            }.build()

            // also runs even when arguments is null. anim is then null and the title falls back to
            // g_2.animationCategory.
            arguments?.getString("anim").also { anim ->
                animationName = anim
                when {
                    anim != null -> {
                        binding?.let { (it.tvTitleName as TextView).text = AppUtils.capitalizeFirst(anim) }
                    }

                    else -> {
                        binding?.let { (it.tvTitleName as TextView).text = AppUtils.capitalizeFirst(g_2.animationCategory) }
                    }
                }
            }

            val categoryViewModel = viewModel
            // The name is read after the "anim" argument is copied into animationName above.
            val currentName = animationName
            // The load runs on the view model's scope, so it outlives this view and reports only
            // through the view model's flows.
            categoryViewModel.viewModelScope.launch(Dispatchers.IO) {
                categoryViewModel.loadAnimations(currentName)
            }

            when (isOnline) {
                true -> {
                    lifecycleScope.launch {
                        // Collection runs while the view is started (LifecycleBannerLoader); each
                        // state is shown by StateCollector.
                        LifecycleBannerLoader(this@AnimationFragment, context).invoke()
                    }
                }

                false -> {
                    // loadItems is called before observing. LiveData delivers its latest value to
                    // a new observer, so an early result is still received.
                    dataViewModel.loadItems()
                    // Observing with viewLifecycleOwner removes this observer when the view is
                    // destroyed. Offline, the category's downloaded animations are shown.
                    dataViewModel.itemsLiveData.observe(viewLifecycleOwner) { animations ->
                        binding?.let { (it.progressBar as ProgressBar).visibility = View.GONE }
                        ActionDispatcher(8, this@AnimationFragment, context).invoke(animations)
                    }
                }
            }
        }

        binding?.let {
            // Back pops this fragment off the navigation back stack.
            AppUtils.safeClickListener(it.btnBack as AppCompatImageView, "animations_screen_back_btn_clicked") {
                findNavController().popBackStack()
            }
        }
    }

}
