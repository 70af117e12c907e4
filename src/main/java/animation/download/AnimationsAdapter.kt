/*
 * Feeds the download screen's pager with three kinds of rows: animation items, native-ad slots and
 * promo slots, with one slot after every five animations whenever either ad layout is enabled.
 * getItemCount and getItemViewType place the slots, and onCreateViewHolder builds the matching
 * holder. ItemHolder.bind maps a row position back to an index in animationList. Each animation
 * row is drawn from downloadedById when a downloaded record exists (local video or GIF), and
 * otherwise from its remote thumbnail. Download progress comes from the public isDownloading,
 * downloadingId and scrollProgress fields, and video playback offsets are saved on detach and
 * restored on attach.
 */
package animation.download

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import app.ads2.NativeAdManager
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.cache.AnimationsDownloaded
import com.applovin.mediation.MaxAd
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.ui.animationScreen.downloadAnimFragment.DownloadAnimFragment
import com.google.android.material.card.MaterialCardView
import common.NativeAdItemBinding
import common.PromoItemBinding
import app.config.AppAdSettings
import app.util.setClickAction as clicks
import app.util.AppUtils.findChildView
import app.util.hide
import app.util.isVideoFile
import app.util.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.binding.ConstraintItemBinding
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import app.prefs.PreferenceManager

/**
 * In this file, fragment is asked for more native ads and adFragment renders them. downloadedList
 * is read only once, when downloadedById is built.
 */
class AnimationsAdapter(
    val context: Context,
    private val preferenceManager: PreferenceManager,
    private val animationList: ArrayList<AnimationsCategoryModel>?,
    private val downloadedList: ArrayList<AnimationsDownloaded>,
    val fragment: DownloadAnimFragment,
    val clickFragment: DownloadAnimFragment,
    val adFragment: DownloadAnimFragment,
    private val headersForGlide: Headers,
    val activity: FragmentActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_NORMAL = 1
        private const val ITEM_AD = 2
        private const val ITEM_CUSTOM_LAYOUT = 3
    }

    /**
     * scrollProgress is the percentage drawn in the progress bar and label of the row whose _id
     * equals downloadingId, and only while isDownloading is true.
     */
    var scrollProgress = 0
    var isDownloading = false

    /**
     * Holds row positions that have already triggered a native-ad request, so rebinding the same
     * slot does not request again.
     */
    private val shownAdPositions = mutableSetOf<Int>()
    var downloadingId: String? = ""


    /**
     * Keyed by adapter position, not by animation id, so a saved offset belongs to the row slot
     * rather than to the animation shown in it.
     */
    private val videoPositions = hashMapOf<Int, Long>() // Store video position
    /**
     * Resolved on first use and then shared by every Glide request, both as the placeholder and as
     * the error image.
     */
    private val placeholderDrawable: Lazy<Drawable?> =
        lazy { context.getDrawable(R.drawable.placeholder) }

    /**
     * Built once when the adapter is created. Records with a null id are dropped, and for a
     * repeated id associateBy keeps the last record. Items added to downloadedList afterwards are
     * not seen by bind.
     */
    private val downloadedById: Map<String, AnimationsDownloaded> = downloadedList
        .filter { it.id != null }
        .associateBy { it.id!! }


    /**
     * Native-ad rows need promoInsteadOfNative false and promo rows need it true. Both also need
     * no subscription, their own list setting on, and adsRemoved false.
     */
    fun shouldShowAdsLayoutA(): Boolean =
        !isSubscribed() && AppAdSettings.showNativeAdInList && !AppAdSettings.adsRemoved && !AppAdSettings.promoInsteadOfNative

    fun shouldShowAdsLayoutB(): Boolean =
        !isSubscribed() && AppAdSettings.showPromoInList && !AppAdSettings.adsRemoved && AppAdSettings.promoInsteadOfNative


    /**
     * Preferences are read again on every call, which happens several times per bind. The monthly
     * key must contain "monthly" or the yearly key "year". Each call also writes its result to
     * com.bumptech.glide.g_2.n.
     */
    fun isSubscribed(): Boolean {
        return when {
            preferenceManager.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly") -> {
                com.bumptech.glide.g_2.n = true
                true
            }

            preferenceManager.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year") -> {
                com.bumptech.glide.g_2.n = true
                true
            }

            else -> {
                com.bumptech.glide.g_2.n = false
                false
            }
        }
    }


    /**
     * Adds one slot per full five animations. For example, 12 animations give 12 + 12 / 5 = 14
     * rows, and 4 animations give 4 rows with no slot.
     */
    override fun getItemCount(): Int {
        val originalSize = animationList?.size ?: 0
        return if (shouldShowAdsLayoutA() || shouldShowAdsLayoutB()) originalSize + (originalSize / 5) else originalSize
    }

    /**
     * Slots fall where (position + 1) % 6 == 0, that is at positions 5, 11, 17 and so on. In the
     * 14-row example these are rows 5 and 11, and the other 12 rows are animations.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            !shouldShowAdsLayoutA() && !shouldShowAdsLayoutB() -> ITEM_NORMAL
            // Every sixth item is an ad slot
            (position + 1) % 6 == 0 -> {
                when {
                    shouldShowAdsLayoutB() && shouldShowAdsLayoutA() -> {
                        val index = position / 6
                        if (index % 2 != 0) ITEM_AD else ITEM_CUSTOM_LAYOUT
                    }

                    shouldShowAdsLayoutB() -> ITEM_CUSTOM_LAYOUT

                    shouldShowAdsLayoutA() -> ITEM_AD
                    else -> ITEM_NORMAL
                }
            }

            else -> ITEM_NORMAL
        }
    }

    /**
     * Dispatch is by holder class, matching what onCreateViewHolder returns; any other holder is
     * left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemHolder -> holder.bind(position)
            is LayoutHolder -> holder.bind(position)
            is ConstraintHolder -> holder.bind(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Ad and promo types return at once, so only ITEM_NORMAL goes on to inflate
        // image_container below.
        when (viewType) {
            ITEM_NORMAL -> Unit

            ITEM_AD -> return LayoutHolder(
                NativeAdItemBinding.inflate(
                    inflater, parent
                )
            )

            ITEM_CUSTOM_LAYOUT -> return ConstraintHolder(
                PromoItemBinding.inflate(
                    inflater, parent
                )
            )

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
        // Each required child is looked up in turn. missingId is updated before every lookup, so
        // when one lookup yields null, return@run leaves the block and the exception below names
        // that id. Children that are not passed into the binding must still exist.
        val view = inflater.inflate(R.layout.image_container, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btnApply
        run {
            val btnApply = findChildView(missingId, view) as TextView? ?: return@run
            missingId = R.id.cl_main_container
            findChildView(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.cl_menu_bottom
            findChildView(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.constraintLayout2
            findChildView(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.imageView
            val imageView = findChildView(missingId, view) as ImageView? ?: return@run
            missingId = R.id.iv_play_icon
            val ivPlayIcon = findChildView(missingId, view) as ImageView? ?: return@run
            missingId = R.id.layout
            val layout = findChildView(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.materialCardView
            findChildView(missingId, view) as MaterialCardView? ?: return@run
            missingId = R.id.mcv_download
            val mcvDownload = findChildView(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.premium_icon
            val premiumIcon = findChildView(missingId, view) as ImageView? ?: return@run
            missingId = R.id.progressbar_download
            val progressbarDownload = findChildView(missingId, view) as ProgressBar? ?: return@run
            missingId = R.id.txt_percentage
            val txtPercentage = findChildView(missingId, view) as TextView? ?: return@run
            missingId = R.id.vv_animations_adapter
            val vvAnimationsAdapter = findChildView(missingId, view) as VideoView? ?: return@run
            // The root of image_container must itself be a ConstraintLayout, or this cast throws.
            return ItemHolder(
                ConstraintItemBinding(
                    view as ConstraintLayout,
                    btnApply,
                    imageView,
                    ivPlayIcon,
                    layout,
                    mcvDownload,
                    premiumIcon,
                    progressbarDownload,
                    txtPercentage,
                    vvAnimationsAdapter
                )
            )
        }
        // Reached only after a failed lookup. getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Draws one animation row, either from its downloaded record or from its remote thumbnail, and
     * wires the row's clicks.
     */
    inner class ItemHolder(
        val binding: ConstraintItemBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            // With slots on, row 6 maps to animation 6 - 6 / 6 = 5 and row 12 maps to 12 - 2 = 10.
            // This undoes the one-slot-in-six layout from getItemViewType.
            val modifiedPosition = if (shouldShowAdsLayoutA() || shouldShowAdsLayoutB()) {
                position - (position / 6) // Subtract ad positions
            } else {
                position
            }
            // If the index is out of range or the animation has no _id, bind returns early and the
            // holder keeps whatever it last showed.
            val animation = animationList?.getOrNull(modifiedPosition) ?: return
            val animationId = animation._id ?: return
            val downloadedData = downloadedById[animationId]
            val mediaView = binding.mediaView as VideoView
            val progressIndicator = binding.progressIndicator as ProgressBar

            if (downloadedData != null) {
                val videoUrl = downloadedData.videoUrl
                // The row's extension tells a video from a GIF (isVideoFile takes an extension).
                if (videoUrl != null && isVideoFile(downloadedData.animationExtension.toString())) {
                    binding.toggleView.hide()
                    mediaView.show()
                    mediaView.post {
                        val videoUri = videoUrl.toUri()
                        mediaView.setVideoURI(videoUri)

                        // Playback starts only once the player is prepared, and then runs muted
                        // and looping.
                        mediaView.setOnPreparedListener { mediaPlayer ->
                            mediaPlayer.isLooping = true
                            mediaPlayer.setVolume(0f, 0f)
                            mediaView.start()
                        }

                        // Returning true marks the error as handled, and the row falls back to the
                        // image view.
                        mediaView.setOnErrorListener { _, _, _ ->
                            binding.toggleView.show()
                            mediaView.hide()
                            true
                        }
                    }
                } else {
                    binding.toggleView.show()
                    mediaView.hide()

                    Glide.with(itemView.context).asGif().load(downloadedData.imageUrl)
                        .apply(RequestOptions().placeholder(placeholderDrawable.value).error(placeholderDrawable.value).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .fitCenter()).into(binding.toggleView as ImageView)
                }
                binding.iconView.hide()
                progressIndicator.hide()
                binding.contentLayout.show()
                binding.subtitleText.hide()
                binding.divider.hide()
                binding.container.hide()
                // Binding any downloaded row clears the shared isDownloading flag. After that, the
                // row in downloadingId stops drawing progress on its next bind.
                isDownloading = false

                // titleText gets ItemClickListener with 0 and rootLayout gets it with 1, and each
                // click is logged under its own event name.
                binding.titleText.clicks("Download_animation_apply_button_clicked", ItemClickListener(downloadedData, this@AnimationsAdapter, 0))
                binding.rootLayout.clicks("animation_item_click", ItemClickListener(downloadedData, this@AnimationsAdapter, 1))
            } else {
                binding.toggleView.show()
                mediaView.hide()
                val options = RequestOptions().placeholder(placeholderDrawable.value).error(placeholderDrawable.value)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

                // The thumbnail is loaded through a GlideUrl with headersForGlide. Downloaded rows load
                // imageUrl directly instead.
                val url = GlideUrl(animation.thumbnail, headersForGlide)

                Glide.with(itemView).load(url)
                    .apply(options)
                    .into(binding.toggleView as ImageView)

                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                binding.iconView.visibility = if (animation.premium) View.VISIBLE else View.INVISIBLE
                binding.contentLayout.hide()

                // Progress is shown only for the single row whose _id equals downloadingId, and
                // only while isDownloading is true.
                if (isDownloading && downloadingId == animation._id) {
                    progressIndicator.show()
                    binding.iconView.hide()
                    binding.subtitleText.show()
                } else {
                    progressIndicator.hide()
                    binding.subtitleText.hide()
                }
                // Subscribers see no premium icon and no container, whether or not the item is
                // premium.
                if (isSubscribed()) {
                    binding.divider.show()
                    binding.iconView.hide()
                    binding.container.hide()
                    if (isDownloading && downloadingId == animation._id) {
                        progressIndicator.progress = scrollProgress
                        binding.subtitleText.text = "$scrollProgress" + "%"
                    }
                } else {
                    // For non-subscribers, a premium item hides the divider and shows the
                    // container, unless it is the item in downloadingId. A free item shows the
                    // divider and hides the container.
                    binding.divider.visibility =
                        if (animation.premium) View.INVISIBLE else View.VISIBLE
                    binding.container.visibility =
                        if (!animation.premium || downloadingId == animation._id) View.INVISIBLE else View.VISIBLE
                    if (isDownloading && downloadingId == animation._id) {
                        progressIndicator.progress = scrollProgress
                        binding.subtitleText.text = "$scrollProgress" + "%"
                    }
                }
                // position is the row position including ad rows, not the index into animationList.
                // The button runs the rewarded-ad flow; the row itself downloads at once where no
                // reward is needed.
                binding.container.clicks("Rewarded_ad_animation_btn", RewardAdClickListener(this@AnimationsAdapter, animation, position))
                binding.rootLayout.clicks("animations_screen_item_clicked", RewardAdClickListener(animation, this@AnimationsAdapter, position))
            }
        }
    }

    /**
     * Fills an ad slot from the shared native-ad queue and may request more ads.
     */
    inner class LayoutHolder(val binding: NativeAdItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // NativeAdManager.adQueue is shared by every ad row. Each bind takes the head of the
            // queue and re-appends it, so with two cached ads successive bindings alternate
            // between them.
            val adQueue = NativeAdManager.adQueue
            // Take the next cached ad and move it to the back of the queue
            val nativeAd: MaxAd? = if (adQueue.isEmpty()) {
                null
            } else {
                adQueue.removeFirst().also { adQueue.addLast(it) }
            }

            // When the queue is empty, the shimmer and frNative are left as they were.
            if (nativeAd != null) {
                binding.mShimmerViewContainer.hide()
                binding.frNative.show()
                binding.frNative.post {
                    adFragment.showNativeAd(nativeAd, binding.frNative)
                }
            }
            // Ad rows sit at 5, 11, 17 and so on, so only those also divisible by 5 (5, 35, 65 and
            // so on) ask for another ad. They ask only while fewer than three ads are cached.
            if (position % 5 == 0 && position > 0 && adQueue.size < 3 && !shownAdPositions.contains(
                    position
                )
            ) {
                shownAdPositions.add(position)
                // Each request launches loadNativeAd in a new scope on the IO dispatcher.
                CoroutineScope(Dispatchers.IO).launch {
                    fragment.loadNativeAd()
                }
            }
        }
    }

    /**
     * Promo rows ignore their position: each one shows the same container and attaches
     * FragmentFlagCallback with kind 1.
     */
    inner class ConstraintHolder(private val binding: PromoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.promoContainer.show()
            binding.promoContainer.clicks("anim_scroll_cp", FragmentFlagCallback(this@AnimationsAdapter, 1))
        }
    }

    /**
     * Playback resumes from the offset saved for this adapter position, or from 0 when none was
     * saved.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ItemHolder) {
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val position = holder.bindingAdapterPosition
                val savedPosition = videoPositions[position] ?: 0L
                val realPlayer = holder.binding.mediaView as VideoView
                // Restore video playback position
                realPlayer.seekTo(savedPosition.toInt())
                realPlayer.start()
            }
        }
    }

    /**
     * The offset is stored before pausing, so a later attach at the same position seeks back to
     * it.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        if (holder is ItemHolder) {
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val position = holder.bindingAdapterPosition
                val realPlayer = holder.binding.mediaView as VideoView
                // Save video position before detaching
                videoPositions[position] = realPlayer.currentPosition.toLong()
                realPlayer.pause()
            }
        }
    }


}
