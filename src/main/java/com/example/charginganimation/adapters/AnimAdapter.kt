/*
 * Shows a list of animation thumbnails and routes taps on them according to premium and service
 * state. onBindViewHolder loads each thumbnail through Glide with an api-key header, marks premium
 * items with a badge unless a yearly or monthly plan is stored, and attaches a click handler. A
 * tap hands the item to btnlistener only when the stored service_check value matches the
 * Check_status string; otherwise it shows a snackbar on the supplied view. Premium items tapped
 * without a plan open showDownloadDialog instead. The shared context field is captured in
 * onCreateViewHolder, so binding and the dialog depend on that call having run first.
 */
package com.example.charginganimation.adapters

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.charginganimation.R
import com.example.charginganimation.data.AnimationsCategoryModel
import app.util.hide
import app.util.show
import com.example.charginganimation.extension.showSnackBar
import com.example.charginganimation.ui.activities.PurchaseActivity
import com.example.charginganimation.utilities.PrefUtil
import com.google.android.material.snackbar.Snackbar

class AnimAdapter(
    val dataSet: ArrayList<AnimationsCategoryModel>,
    val btnlistener: BtnClickListener,
    var view: View

    ) : RecyclerView.Adapter<AnimAdapter.ViewHolder>() {
    /**
     * Replaced by a fresh Dialog on every showDownloadDialog call; being lateinit, reading it
     * before the first premium tap would throw.
     */
    lateinit var infoDialog_perm: Dialog

    /**
     * Assigned from the parent in onCreateViewHolder and read by the click handlers and
     * showDownloadDialog.
     */
    private lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
         context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.anim_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Any exception while binding is caught and ignored, so this row keeps whatever its
        // recycled views already showed.
        try {
            val em = dataSet[position]


            // Each thumbnail request carries the api-key header, and the URL plus header together
            // form the GlideUrl model.
            var url = GlideUrl(
                dataSet[position].thumbnail,
                LazyHeaders.Builder().addHeader("api-key", "12345").build()
            )
            // The request is only configured here; it starts at the into call after the click
            // handlers are set. Both listener methods return false, so Glide still applies the
            // error drawable or the loaded image itself.
            val glideRequest = Glide.with(viewHolder.itemView.context)
                .load(url)
                .override(500, 500)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_photo_placeholder)
                .error(R.drawable.ic_photo_placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The separate placeholder icon view is revealed when the load fails.
                        viewHolder.imageViewPlaceHolder.show()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On success the placeholder icon is hidden and the real image view is
                        // made visible.
                        viewHolder.imageViewPlaceHolder.hide()
                        viewHolder.imageView.show()
                        return false
                    }
                })

            // The badge is visible only when yearly is not "year" and monthly is not "monthly".
            // For example, monthly = "monthly" with yearly unset gives INVISIBLE.
            if (em.premium) {
                if (PrefUtil(context).getString("SUBSCRIPTION_PLAN_YEARLY") != "year"){
                    if (PrefUtil(context).getString("SUBSCRIPTION_PLAN_MONTHLY") != "monthly"){
                        viewHolder.premiumIcon.visibility = View.VISIBLE
                    }else{
                        viewHolder.premiumIcon.visibility = View.INVISIBLE
                    }
                }else{
                    viewHolder.premiumIcon.visibility = View.INVISIBLE
                }
                // Plan preferences are read again at tap time, so a plan saved after binding takes
                // effect without rebinding.
                viewHolder.itemView.setOnClickListener {
                    // users without a subscription get the premium dialog
                    if (PrefUtil(context).getString("SUBSCRIPTION_PLAN_YEARLY") != "year"){
                        if (PrefUtil(context).getString("SUBSCRIPTION_PLAN_MONTHLY") != "monthly"){
                            // No plan of either kind, so the purchase prompt is shown instead of
                            // forwarding the item.
                            showDownloadDialog()
                        }else{
                            // Subscribed: forwarding is gated on the service_check preference
                            // equalling the Check_status string; when the key is absent, the
                            // supplied default is compared instead.
                            val defaultSharedPreferences: SharedPreferences =
                                PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                            val serviceCheck = defaultSharedPreferences.getString(context.getString(R.string.service_check), "")
                            if (serviceCheck == context.getString(R.string.Check_status))
                                btnlistener.onBtnClick(em)
                            else
                                view.showSnackBar(context.getString(R.string.Enable_Animation_Service_above),Snackbar.LENGTH_SHORT)
                        }
                    }else{
                        val defaultSharedPreferences: SharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                        val serviceCheck = defaultSharedPreferences.getString(context.getString(R.string.service_check), "")
                        if (serviceCheck == context.getString(R.string.Check_status))
                            btnlistener.onBtnClick(em)
                        else
                            view.showSnackBar(context.getString(R.string.Enable_Animation_Service_above),Snackbar.LENGTH_SHORT)
                    }
                }
            } else {
                // Free items never show the badge and go straight to the same service-check gate.
                viewHolder.premiumIcon.visibility = View.INVISIBLE
                viewHolder.itemView.setOnClickListener {
                    val defaultSharedPreferences: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                    val serviceCheck = defaultSharedPreferences.getString(context.getString(R.string.service_check), "")
                    if (serviceCheck == context.getString(R.string.Check_status))
                        btnlistener.onBtnClick(em)
                    else
                        view.showSnackBar(context.getString(R.string.Enable_Animation_Service_above),Snackbar.LENGTH_SHORT)
                }
            }
            glideRequest.into(viewHolder.imageView)
        } catch (e: Exception) {

        }
    }

    override fun getItemCount() = dataSet.size

    /**
     * Builds a new dialog from premium_dialog with a transparent background and full width. It
     * shows the dialog, then wires its views and ends with setCancelable(true), so the dialog can
     * finally be cancelled.
     */
    private fun showDownloadDialog() {
        infoDialog_perm = Dialog(context)
        infoDialog_perm.setContentView(R.layout.premium_dialog)
        infoDialog_perm.getWindow()
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        infoDialog_perm?.getWindow()?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        infoDialog_perm.setCancelable(false)
        infoDialog_perm.show()
        goPremium = infoDialog_perm.findViewById<TextView>(R.id.go_premium)
        img = infoDialog_perm.findViewById<ImageView>(R.id.iv_icon_main)

        infoDialog_perm.setCancelable(true)
        // Go premium opens PurchaseActivity using the adapter's context and then closes the
        // dialog.
        goPremium?.setOnClickListener {
            val intent = Intent(context, PurchaseActivity::class.java)
            context.startActivity(intent)
            infoDialog_perm.dismiss()
        }
    }
    /**
     * Views of the most recently built dialog; null until showDownloadDialog first runs.
     */
    var goPremium: TextView? = null
    var img: ImageView? = null

    /**
     * The casts assume anim_layout holds ImageViews with these ids; a mismatch throws when the
     * holder is created.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView = view.findViewById<View>(R.id.imageView) as ImageView
        val premiumIcon = view.findViewById<View>(R.id.premium_icon) as ImageView
        val imageViewPlaceHolder = view.findViewById<View>(R.id.iv_animation_icon_Category) as ImageView

    }
    /**
     * Implemented by the host; it receives the tapped item once the service check passes.
     */
    interface BtnClickListener {
        fun onBtnClick(animationFile: AnimationsCategoryModel)
    }
}
