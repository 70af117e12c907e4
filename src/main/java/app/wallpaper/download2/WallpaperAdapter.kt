/*
 * Drives a RecyclerView that mixes wallpaper rows with native-ad and promo rows, putting one ad
 * slot after every six wallpapers when either ad mode is on. getItemCount, getItemViewType and
 * onBindViewHolder share this seven-slot pattern, and binding maps a position back to a wallpaper
 * index by subtracting the ad slots before it. A wallpaper row is drawn either as downloaded
 * (found in downloadedWallpapersById, shown as a local image or looping video) or as remote
 * (thumbnail, premium lock, and progress from isDownloading, currentWallpaperId and
 * downloadProgress). updateWallpapers replaces the downloaded set and lets DiffUtil refresh rows,
 * and the attach and detach callbacks save and resume video playback per position.
 */
package app.wallpaper.download2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.config.AppAdSettings
import app.ads2.NativeAdManager
import common.NativeAdItemBinding
import common.PromoItemBinding
import cache.ActionDispatcher
import app.cache.WallpaperEntity
import app.prefs.PreferenceManager
import app.ui.binding.ConstraintListBinding
import app.util.hide
import app.util.setClickAction
import app.util.show
import com.applovin.mediation.MaxAd
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.request.RequestOptions
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WallpaperAdapter(
    val context: Context,
    val preferenceManager: PreferenceManager,
    val wallpapers: ArrayList<Wallpaper>?,
    val downloadedWallpaperList: ArrayList<WallpaperEntity>,
    val fragment: DownloadWallFragment,
    val downloadFragment: DownloadWallFragment,
    val previewFragment: DownloadWallFragment,
    val detailFragment: DownloadWallFragment,
    val headers: Headers,
    val fragmentManager: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Progress percentage shown on the row whose wallpaper id equals currentWallpaperId, and only
     * while isDownloading is true.
     */
    var downloadProgress = 0
    var isDownloading = false
    /**
     * Adapter positions that have already started an ad preload, so scrolling back over a position
     * does not request again.
     */
    val adRequestedPositions = mutableSetOf<Int>()
    var currentWallpaperId: String = ""
    /**
     * Last video playback offset in milliseconds, keyed by adapter position; it is written on
     * detach and read on bind and attach.
     */
    val loadVideoPositions = HashMap<Int,Long>()
    /**
     * Lazy, so the drawable is loaded once on first bind and then shared by every Glide request.
     */
    val placeholderDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.ic_square_placeholder_2) }

    /**
     * Lookup from wallpaper id to downloaded entity; entries without an id are dropped, and if ids
     * repeat, associateBy keeps the last one. It is mutable so updateWallpapers can refill the
     * same map in place.
     */
    val downloadedWallpapersById = downloadedWallpaperList
        .filter { it.getWallpaperIds() != null }
        .associateBy { it.getWallpaperIds()!! }  // safe to use !! here since null filtered
        .toMutableMap()

    /** Ad and subscription helpers */
    fun isAdEnabled(): Boolean =
        !isSubscribed() && AppAdSettings.nativeAdEnabled && !AppAdSettings.adsDisabled && !AppAdSettings.rewardedMode

    /**
     * Differs from isAdEnabled in using the rewarded flag and in requiring rewardedMode to be on
     * rather than off; both return false for subscribers.
     */
    fun isRewardedAdEnabled(): Boolean =
        !isSubscribed() && AppAdSettings.rewardedAdEnabled && !AppAdSettings.adsDisabled && AppAdSettings.rewardedMode

    fun isSubscribed(): Boolean {
        val p = preferenceManager
        // Subscribed means the monthly plan string ends with "monthly" or the yearly one ends with
        // "year", matched case-sensitively; the result is written to a static field and that field
        // is returned.
        com.bumptech.glide.g_2.n = when {
            p.getString("SUBSCRIPTION_PLAN_MONTHLY").endsWith("monthly", ignoreCase = false) -> true
            p.getString("SUBSCRIPTION_PLAN_YEARLY").endsWith("year", ignoreCase = false)  -> true
            else -> false
        }
        return com.bumptech.glide.g_2.n
    }

    override fun getItemCount(): Int {
        val size = wallpapers?.size ?: 0
        // One ad slot per full six wallpapers, for example 12 wallpapers give 12 + 2 = 14 items
        // and 5 wallpapers give no ad slot.
        val offset = if (isAdEnabled() || isRewardedAdEnabled()) size / 6 else 0
        return size + offset
    }

    /**
     * With ads on, every seventh position (6, 13, 20, …) is an ad slot and all others are
     * wallpaper rows of type 1.
     */
    override fun getItemViewType(position: Int): Int = when {
        !isAdEnabled() && !isRewardedAdEnabled() -> 1
        (position + 1) % 7 == 0 -> {
            when {
                // When both modes are on, the kind alternates by block: position 6 has 6 / 7 = 0,
                // which is even, so it gets promo type 3, and position 13 has 13 / 7 = 1, which is
                // odd, so it gets native type 2.
                isRewardedAdEnabled() && isAdEnabled() -> if ((position / 7) % 2 != 0) 2 else 3
                !isRewardedAdEnabled() && isAdEnabled() -> 2
                else -> 3
            }
        }

        else -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder) {
            is DownloadViewHolder -> {
                // Removes the ad slots before this position, for example position 8 maps to 8 - 1
                // = wallpaper 7 and position 14 to 14 - 2 = wallpaper 12.
                val adjustedPosition = if (!isAdEnabled() && !isRewardedAdEnabled())
                    i
                else
                    i - i / 7

                // An out-of-range index, a null list or a wallpaper without an id leaves the row
                // bound as it was.
                val wallpaper = wallpapers?.getOrNull(adjustedPosition) ?: return
                val wallpaperId = wallpaper.wallpaperId ?: return
                val downloadWallpaper = downloadedWallpapersById[wallpaperId]
                val placeholderDrawable = this@WallpaperAdapter.placeholderDrawable

                holder.binding.apply {
                    // The row's views, typed as ConstraintListBinding's second constructor takes them.
                    val listView = listView as VideoView
                    val footerView = footerView as ImageView
                    val progressBar = progressBar as ProgressBar
                    val progressText = subtitleText
                     if (downloadWallpaper != null) {
                         // Files whose extension ends in png or jpeg, ignoring case, are shown as
                         // still images, and any other extension, including a missing one, is
                         // played as video.
                         if (downloadWallpaper.getWallpaperExtension().orEmpty().endsWith("png",true)||
                             downloadWallpaper.getWallpaperExtension().orEmpty().endsWith("jpeg",true)
                             ){

                             listView.visibility = View.GONE
                             footerView.visibility = View.VISIBLE

                             Glide.with(holder.itemView.context)
                                 .load(downloadWallpaper.getWallpaperPath())
                                 .apply(RequestOptions()
                                     .placeholder(placeholderDrawable))
                                 .into(footerView)

                         }else{

                            footerView.visibility = View.GONE
                            listView.visibility = View.VISIBLE

                             val videoUri = downloadWallpaper.getWallpaperPath()?.let { Uri.parse(it) }
                             // A null path gives a null URI here.
                             listView.setVideoURI(videoUri)

                             // Resumes from the offset saved when this position last left the
                             // window, or from the start.
                             val pos = loadVideoPositions[i] ?: 0L
                             // Playback is seeked, looped and started once the media is prepared,
                             // because seeking before preparation has no media to act on.
                             listView.setOnPreparedListener{
                                 it.seekTo(pos.toInt())
                                 it.isLooping = true
                                 it.start()
                             }
                             // VideoView records the start request and begins playback when
                             // preparation finishes.
                             listView.start()
                             // Returning true marks the error as handled and tries to start
                             // playback again.
                             listView.setOnErrorListener{ mp,_,_ ->
                                 mp.start()
                                 true
                             }



                        }

                        // Downloaded rows hide the premium badge, the lock overlay, the progress
                        // views and the header, and show only the divider.
                        actionView.visibility = View.INVISIBLE
                        containerView.visibility = View.INVISIBLE
                        progressBar.visibility = View.INVISIBLE
                        dividerView.visibility = View.VISIBLE
                        progressText.visibility = View.INVISIBLE
                        headerView.visibility = View.INVISIBLE
                        // Binding any downloaded row clears the adapter-wide download flag, which
                        // also hides progress on remote rows bound after it.
                        isDownloading=false

                        // Handle click listeners for the downloaded wallpaper
                        titleText.setClickAction("",
                            FragmentActionListener(this@WallpaperAdapter, downloadWallpaper, 0))
                        // Title, image and video each get a listener with their own action index,
                        // 0, 1 and 2, for the same entity.
                        footerView.setClickAction("",
                            FragmentActionListener(this@WallpaperAdapter, downloadWallpaper, 1))
                        listView.setClickAction("",
                            FragmentActionListener(this@WallpaperAdapter, downloadWallpaper, 2))

                    } else {
                        // Load thumbnail
                        footerView.visibility = View.VISIBLE

                         // The thumbnail request carries the adapter's headers through GlideUrl.
                         var thumbnail=GlideUrl(wallpaper.thumbnail,headers)
                        Glide.with(holder.itemView.context)
                            .load(thumbnail)
                            .apply(RequestOptions()
                                .placeholder(placeholderDrawable))
                            .into(footerView)


                        // Handle premium status and loading indicator
                        actionView.visibility = if (wallpaper.premiumWallpaper) View.VISIBLE else View.INVISIBLE
                        dividerView.visibility = View.INVISIBLE

                        // Show progress only when needed
                        if (isDownloading && currentWallpaperId == wallpaper.wallpaperId) {
                            progressBar.visibility = View.VISIBLE
                            actionView.visibility = View.INVISIBLE
                            progressText.visibility = View.VISIBLE
                        } else {
                            progressBar.visibility = View.INVISIBLE
                            progressText.visibility = View.INVISIBLE
                        }

                        // Handle premium access and download lock

                        if (!isSubscribed()) {
                            // Without a subscription, premium rows show the lock overlay unless
                            // that wallpaper is the current one, and free rows show the header
                            // instead.
                            if (wallpaper.premiumWallpaper) {
                                headerView.visibility = View.INVISIBLE
                                containerView.visibility =
                                    if (currentWallpaperId != wallpaper.wallpaperId) View.VISIBLE else View.INVISIBLE
                            } else {
                                headerView.visibility = View.VISIBLE
                                containerView.visibility = View.INVISIBLE
                            }
                        } else {
                            // Subscribers see the header on every remote row, with no badge and no
                            // lock.
                            headerView.visibility = View.VISIBLE
                            actionView.visibility = View.INVISIBLE
                            containerView.visibility = View.INVISIBLE
                        }

                        // Update progress if downloading this wallpaper
                        if (isDownloading && currentWallpaperId == wallpaper.wallpaperId) {
                            // The same condition as above, so text and bar are filled only when
                            // they are visible, for example 42 shows as "42%".
                            progressBar.progress = downloadProgress
                            progressText.text = "$downloadProgress%"
                        }

                        // Set click listeners
                        containerView.setClickAction("Rewarded_ad_wallpaper_btn",
                            WallpaperDownloadClickListener(wallpaper,this@WallpaperAdapter,
                                i, 0))
                        footerView.setClickAction("wallpaper_screen_item_clicked",
                            WallpaperDownloadClickListener(wallpaper,this@WallpaperAdapter,
                                i, 1))
                    }
                    iconView.setClickAction("",
                        { ActionDispatcher(17, this@WallpaperAdapter, wallpaper).invoke(it) })
                }
            }
            is AdViewHolder -> {
                // Get next ad from queue
                val queue = NativeAdManager.adQueue

                // Round-robin, the first ad is moved to the back rather than removed, so the queue
                // size stays the same and ads repeat once each has been shown.
                val ad: MaxAd? = if (queue.isEmpty()) null else queue.removeFirst().also { queue.addLast(it) }

                if (ad  != null){
                    holder.binding.apply {
                        mShimmerViewContainer.hide()
                        frNative.show()
                        // The ad is rendered only if the row is still attached when this runs.
                        frNative.post {
                            if (root.isAttachedToWindow) NativeAdManager.render(fragmentManager, frNative, ad)
                        }
                    }
                }
                // Only ad slots that are multiples of 5 can trigger a preload, for example
                // position 20 ((20 + 1) % 7 == 0 and 20 % 5 == 0), and only while fewer than three
                // ads are queued.
                if (i % 5 == 0 && i > 0 && queue.size < 3 && !adRequestedPositions.contains(i)) {
                    adRequestedPositions.add(i)
                    // The preload runs on the IO dispatcher in a new scope that is not tied to any
                    // lifecycle.
                    CoroutineScope(Dispatchers.IO).launch {
                        NativeAdManager.preload(fragmentManager)
                    }
                }

            }
            is RewardAdViewHolder -> {
                holder.binding.apply {
                    promoContainer.show()
                    // The promo row's listener is built with this adapter and the value 3.
                    promoContainer.setClickAction("wall_scroll_cp", FlagSetterListener(this@WallpaperAdapter, 3))
                }
            }
        }
    }

    /**
     * Replaces the downloaded set and refreshes only the wallpaper rows whose downloaded path
     * changed.
     */
    fun updateWallpapers(newDownloadedList: ArrayList<WallpaperEntity>) {
        // Copied before the map is cleared so the diff can compare the old state with the new one.
        val oldDownloadedMap = downloadedWallpapersById.toMap()

        // Entries without an id are skipped, and a later entry with the same id replaces an
        // earlier one.
        val newDownloadedMap = LinkedHashMap<String, WallpaperEntity>().apply {
            for (item in newDownloadedList) {
                val id = item.getWallpaperIds() ?: continue
                put(id, item)
            }
        }
        // The list and map are refilled in place rather than reassigned, so they stay the same
        // objects that binding reads.
        downloadedWallpaperList.clear()
        downloadedWallpaperList.addAll(newDownloadedList)

        // Update map contents
        downloadedWallpapersById.clear()
        downloadedWallpapersById.putAll(newDownloadedMap)
        // Without a wallpaper list there are no rows to diff, but the downloaded data above has
        // still been replaced.
        val currentWallpapers = wallpapers ?: return
        // The same list is passed as old and new, so items always match by id and only a changed
        // download path counts as a content change.
        val diffCallback = WallpaperDiffCallback(currentWallpapers,currentWallpapers, oldDownloadedMap, newDownloadedMap)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // DiffUtil reports indices in the wallpaper list, and AdapterListUpdateCallback forwards
        // them to this adapter as notify calls.
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (i) {
            // Wallpaper rows are bound by hand, with each child view found by id, so a missing
            // view fails with its resource name.
            1 -> {
                val view = inflater.inflate(R.layout.wallpaper_container, viewGroup, false)
                // Look up every required child view; the id that fails is reported below
                var missingId = R.id.btnApplyWallpaper
                // Each failed lookup leaves run early with missingId still set to that id, and
                // three of the lookups only check that the view is there.
                run {
                    val btnApplyWallpaper = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                    missingId = R.id.cl_main_container
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                    missingId = R.id.cl_menu_bottom_wallpaper
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                    missingId = R.id.constraintLayout2
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                    missingId = R.id.iv_more_wallpaper_info
                    val ivMoreWallpaperInfo = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
                    missingId = R.id.iv_play_icon
                    val ivPlayIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
                    missingId = R.id.iv_wallpapers
                    val ivWallpapers = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
                    missingId = R.id.layout_wallpaper
                    val layoutWallpaper = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                    missingId = R.id.materialCardView
                    ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@run
                    missingId = R.id.mcv_download_wallpaper
                    val mcvDownloadWallpaper = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                    missingId = R.id.premium_icon_wallpapers
                    val premiumIconWallpapers = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
                    missingId = R.id.progressbar_download_wallpaper
                    val progressbarDownloadWallpaper = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
                    missingId = R.id.txt_percentage_wallpaper
                    val txtPercentageWallpaper = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                    missingId = R.id.vv_wallpaper
                    val vvWallpaper = ViewBindings.findChildViewById<VideoView>(view, missingId) ?: return@run
                    // Returning from inside the inline run ends onCreateViewHolder, so the throw
                    // below runs only when a lookup failed.
                    return DownloadViewHolder(
                        ConstraintListBinding(
                            view as ConstraintLayout, btnApplyWallpaper, ivMoreWallpaperInfo, ivPlayIcon,
                            ivWallpapers, layoutWallpaper, mcvDownloadWallpaper, premiumIconWallpapers,
                            progressbarDownloadWallpaper, txtPercentageWallpaper, vvWallpaper
                        )
                    )
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Types 2 and 3 match the ad kinds chosen in getItemViewType.
            2 -> AdViewHolder(NativeAdItemBinding.inflate(inflater, viewGroup))
            3-> RewardAdViewHolder(PromoItemBinding.inflate(inflater, viewGroup))
            else -> throw IllegalArgumentException("Unknown view type: $i")
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Resumes playback from the saved offset for the holder's current position, or from 0 if
        // none was saved.
        if (holder is DownloadViewHolder) {
            val adapterPosition = holder.bindingAdapterPosition
            var pos= loadVideoPositions[adapterPosition]?:0L
            (holder.binding.listView as VideoView).seekTo(pos.toInt())
            (holder.binding.listView as VideoView).start()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is DownloadViewHolder) {
            // Saves the playback offset under the holder's position before pausing, so a later
            // bind or attach at that position can resume there.
            loadVideoPositions[holder.bindingAdapterPosition]=(holder.binding.listView as VideoView).currentPosition.toLong()
            (holder.binding.listView as VideoView).pause()

        }
    }
    /**
     * Opens the set-wallpaper screen with the downloaded file's path, but only if there is a path,
     * the download fragment is added, navigation is still at the download destination and the
     * activity is not finishing.
     */
    fun onDownloadComplete(wallpaper: WallpaperEntity?) {
        // Safely get the download path
        val downloadedPath = wallpaper?.getWallpaperPath() ?: return
        // Safely get the fragment
        val frag = downloadFragment.takeIf { it.isAdded } ?: return
        // Check nav controller state
        val navController = frag.findNavController().takeIf { it.currentDestination?.id == R.id.downloadWallFragment } ?: return
        // Prepare arguments
        val args = Bundle().apply {
            putString("downloaded_path", downloadedPath)
            // The fragment's own wallpaper object is passed alongside the path.
            putParcelable("Wallpaper_Data_key", frag.wallpaper)
        }

        // Navigate if safe
        if (frag.activity?.isFinishing == false) {
            frag.findNavController().navigate(R.id.action_downloadWallFragment_to_setWallpaperFragment, args)
        }

    }
}
