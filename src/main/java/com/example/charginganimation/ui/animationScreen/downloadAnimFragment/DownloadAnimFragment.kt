package com.example.charginganimation.ui.animationScreen.downloadAnimFragment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.charginganimation.R
import com.example.charginganimation.data.di.CreateSignature
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.databinding.FragmentDownloadAnimBinding
import com.example.charginganimation.room.MyDataBase
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import dagger.hilt.android.AndroidEntryPoint
import download.AnimationDownloadViewModel
import download.AnimationsAdapter
import app.util.AppUtils.capitalizeFirst as capitalize
import app.util.AppUtils.isNetworkAvailable
import app.util.setClickAction
import app.util.show
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads2.NativeAdManager
import network.Headers
import network.HeadersBuilder
import app.prefs.PreferenceManager

@AndroidEntryPoint
class DownloadAnimFragment : Hilt_DownloadAnimFragment() {
    private var binding: FragmentDownloadAnimBinding? = null
    private var context: Context? = null
    private var categoryModel: AnimationsCategoryModel? = null
    private var animationList: ArrayList<AnimationsCategoryModel>? = null
    private val mNativeAds = ArrayList<Any>()
    private var loadingDialog: AlertDialog? = null
    private var adapterMedia: AnimationsAdapter? = null

    @Inject
    lateinit var prefManager: PreferenceManager

    @Inject
    lateinit var myDataBase: MyDataBase

    private val downloadAnimViewModel: AnimationDownloadViewModel by viewModels()

    /**
     * A one-shot gate for launchAnimation. Nothing in this class sets it back to true, so later
     * calls are ignored for the life of this instance.
     */
    private var canOpen = true
    private var headers: Headers? = null

    private var isOnline: Boolean = false

    /**
     * The callback always runs on the main thread. The launch is tied to lifecycleScope, so it is
     * cancelled if the fragment is destroyed before it runs.
     */
    fun launchAnimation(
        categoryModel: AnimationsCategoryModel,
        position: Int,
        onNavigateToScreen: (position: Int) -> Unit
    ) {
        if (canOpen) {
            canOpen = false
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    onNavigateToScreen(position)
                }
            }
        }
    }
    fun startLockScreen(classname: String, animUrl: String) {
        // Returning early when not added keeps requireContext and getString from throwing.
        if (!isAdded) return

        val activity = activity
        if (activity != null && !activity.isFinishing) {
            val intent = Intent(requireContext(), LockScreenActivity::class.java)
            intent.putExtra("anim", classname)
            intent.putExtra("animation_extension", animUrl)
            // The extra keyed by R.string.classname marks this screen as the caller.
            intent.putExtra(
                getString(R.string.classname),
                getString(R.string.downloadactivity)
            )
            startActivity(intent)
        }
    }

    /**
     * The dialog is only dismissed while its activity is alive. Any exception is printed and
     * swallowed, so a late dismiss cannot crash the screen.
     */
    fun dismissLoadingDialog() {
        try {
            val activity = activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                if (loadingDialog?.isShowing == true) {
                    loadingDialog?.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isActivityAlive(): Boolean {
        val activity = activity
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_download_anim, container, false).apply {
            binding = FragmentDownloadAnimBinding.bind(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // This runs outside context?.let, so the list loads even when context is null.
        downloadAnimViewModel.loadAnimations()

        context?.let {
            isOnline = isNetworkAvailable(it)

            // Initialize headers
            val builder = HeadersBuilder()
            builder.addHeader("x-signature", CreateSignature.generateSignature().second)
            builder.addHeader("x-timestamp", CreateSignature.generateSignature().third)
            headers = builder.build()

            arguments?.apply {
                // Argument keys: "animation_Data_key" holds the selected model, and
                // "animation_data_list" holds the full list.
                categoryModel = getParcelable("animation_Data_key")
                animationList = getParcelableArrayList("animation_data_list")
                getInt("position", -1)
                getString("classname")

                // The argument key is itself the value of R.string.animation_titles. A missing or
                // empty title falls back to the capitalized category type; with no category model,
                // this is the text "null".
                val title = getString(resources.getString(R.string.animation_titles))
                if (title != null && title.isNotEmpty()) {
                    binding?.textEnableTitle?.text =
                        getString(resources.getString(R.string.animation_titles))
                } else {
                    binding?.textEnableTitle?.text = capitalize(
                        this@DownloadAnimFragment.categoryModel?.type.toString()
                    )
                }
            }

            binding?.lavProgressBar?.show()


            val activity = activity
            if (activity != null && !activity.isFinishing) {
                val title = getString(R.string.ad_loading)
                val message = getString(R.string.please_wait_ad_is_loading)

                // The dialog is built here but not shown. Because it is not cancellable, back
                // presses cannot close it; dismissLoadingDialog does.
                val alertDialogBuilder = AlertDialog.Builder(it)
                alertDialogBuilder.setTitle(title)
                alertDialogBuilder.setMessage(message)
                alertDialogBuilder.setCancelable(false)

                loadingDialog = alertDialogBuilder.create()
            }


        }



        binding?.btnBack?.setClickAction("download_screen_back_btn_clicked") { findNavController().popBackStack() }


        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        downloadAnimViewModel.adapterMediaData.observe(viewLifecycleOwner, Observer { items ->
            adapterMedia?.setList(items)
        })

    }

    /**
     * Native ads are released in onDestroy, not onDestroyView, so they survive view recreation
     * while the fragment is on the back stack.
     */
    override fun onDestroy() {
        super.onDestroy()
        NativeAdManager.destroyAds()
    }


}
