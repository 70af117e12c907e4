/*
 * Shows the languages as rows with a name, a flag and a check icon, and diffs updates with
 * LanguageDiffCallback. Each row is inflated from language_item_layout and must have three child
 * views. Binding fills the row from the item and selectedPosition and attaches a tap handler. Flag
 * images are loaded with Glide once a context has been captured.
 */
package app.language

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.host.LanguageHost
import app.lambdas.PersonItemBinding
import app.util.AppUtils
import com.example.charginganimation.R

class LanguageAdapter(val host: LanguageHost) :
    ListAdapter<LanguageItem, LanguageViewHolder>(LanguageDiffCallback) {
    /**
     * Set in onCreateViewHolder; until then no flag image is loaded.
     */
    var context: Context?=null
    /**
     * -1 means no row has been tapped; LanguageActionHandler sets it to the tapped row's adapter
     * position.
     */
    var selectedPosition: Int = -1
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        (holder.binding.languageName as TextView).text = item.languageName
        (holder.binding.ivCheck as ImageView).setImageResource(if(item.isSelected) R.drawable.unchecked else (if(selectedPosition == position) R.drawable.unchecked else R.drawable.checked))
        // A new handler is attached on every bind, capturing this holder and the item bound now.
        AppUtils.setClickWithEvent(
            holder.itemView,
            "user_click_on_language_items",
            LanguageActionHandler(this, holder, item, 0)
        )
        context?.let {
            Glide.with(it).load(item.countryImage).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(holder.binding.ivFlag as ImageView)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.language_item_layout, parent, false)
        // Holds the id of the view being looked up, for the error message if it is missing
        var missingId = R.id.iv_check_language
        val ivCheck = AppUtils.findChildViewById(missingId, view) as ImageView?
        if (ivCheck != null) {
            missingId = R.id.iv_flags
            val ivFlag = AppUtils.findChildViewById(missingId, view) as ImageView?
            if (ivFlag != null) {
                missingId = R.id.language_name
                val languageName = AppUtils.findChildViewById(missingId, view) as TextView?
                if (languageName != null) {
                    val binding = PersonItemBinding(view as ConstraintLayout, ivCheck, ivFlag, languageName, 8)
                    context = parent.context
                    return LanguageViewHolder(binding)
                }
            }
        }
        // missingId still holds the first lookup that returned null, so the message names that
        // child.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


}
