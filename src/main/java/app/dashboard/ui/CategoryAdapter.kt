/*
 * Binds AnimationsModel items to category cards in a RecyclerView and loads each thumbnail through
 * Glide with signed request headers. onCreateViewHolder inflates the card and wraps its child
 * views in a CardLabelBinding held by a CategoryViewHolder. onBindViewHolder then fills the label,
 * starts the image request and attaches the click event. When the request finishes,
 * ImageLoadListener switches the card between the placeholder icon and the loaded picture.
 */
package app.dashboard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import cache.ActionDispatcher as ItemClickAction
import app.ui.binding.CardLabelBinding
import app.animation.ui.AnimationItemHolder as CategoryViewHolder
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.example.charginganimation.R
import com.example.charginganimation.data.di.CreateSignature
import com.example.charginganimation.data.repository.models.AnimationsModel
import com.example.charginganimation.ui.dashBoardScreenb.DashBoardBFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy
import com.bumptech.glide.load.model.LazyHeaders.Builder as HeadersBuilder
import okhttp3.Headers as RequestHeaders
import com.bumptech.glide.load.model.GlideUrl as UrlWithHeaders

class CategoryAdapter(
    val items: ArrayList<Any>,
    headers: RequestHeaders,
    val showThumbnails: Boolean,
    val fragment: DashBoardBFragment?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmStatic
        fun buildHeadersUrl(baseUrl: String?): UrlWithHeaders {
            // A new signature pair is made on every call, so each bind signs its own request:
            // first becomes the x-signature header and second the x-timestamp header.
            val signature = CreateSignature.generateSignature()
            val signatureHeader = signature.first
            val timestampHeader = signature.second

            val headers = HeadersBuilder()
                .addHeader("x-signature", signatureHeader)
                .addHeader("x-timestamp", timestampHeader)
                .build()

            // Attaching the headers to the URL object makes Glide send them with this request
            // only, and baseUrl is passed on as given, null included.
            return UrlWithHeaders(baseUrl, headers)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Every entry must be an AnimationsModel and every holder a CategoryViewHolder, or these
        // casts throw ClassCastException; a null type sets the label text to null.
        val item = items[i] as AnimationsModel
        (holder as CategoryViewHolder).apply {
            // Get the binding instance from the ViewHolder
            binding.apply {
                // Set the label text
                labelView.text = item.type?.let { AppUtils.formatType(it) }

                // Load the thumbnail with the signed request headers
                if (showThumbnails) {
                    // Both branches make the same request and differ only in the kind given to
                    // ImageLoadListener: 0 when showThumbnails is true, 1 otherwise.
                    Glide.with(itemView.context)
                        .load(buildHeadersUrl(item.thumbnail))
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .diskCacheStrategy(CacheStrategy.AUTOMATIC)
                        .listener(ImageLoadListener(holder, 0))
                        .into(imageView)
                } else {
                    Glide.with(itemView.context)
                        .load(buildHeadersUrl(item.thumbnail))
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .diskCacheStrategy(CacheStrategy.AUTOMATIC)
                        .listener(ImageLoadListener(holder, 1))
                        .into(imageView)
                }

            }
            // Each bind attaches a new handler, so the item and position i it captures stay
            // matched to the row now shown.
            AppUtils.setClickWithEvent(
                itemView,
                "animation_category_item_clicked",
                ItemClickAction(item, i, this@CategoryAdapter, 10)
            )
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_category_layout_main_screen, parent, false)
        // Look up each required child; the id of the first missing one is reported
        var id = R.id.imageView
        // id is reassigned just before each lookup, so after the first null it still holds that
        // child's id; for example, if only tv_animation_name is missing, the exception names that
        // resource.
        val imageView = AppUtils.findChildViewById(id, view) as ImageView?
        if (imageView != null) {
            id = R.id.iv_animation_icon_thumbnail
            val thumbnailView = AppUtils.findChildViewById(id, view) as ImageView?
            if (thumbnailView != null) {
                id = R.id.tv_animation_name
                val labelView = AppUtils.findChildViewById(id, view) as AppCompatTextView?
                if (labelView != null) {
                    // The inflated layout's root must be a CardView, or this cast throws
                    // ClassCastException.
                    val binding = CardLabelBinding(view as CardView, imageView, thumbnailView, labelView)
                    return CategoryViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
