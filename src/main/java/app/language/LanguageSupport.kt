package app.language

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.lambdas.PersonItemBinding
import app.util.AppUtils
import com.example.charginganimation.ui.language.LanguageFragment

// A row of the language list.
class LanguageViewHolder(val binding: PersonItemBinding) : RecyclerView.ViewHolder(binding.root as View)

// Rows are the same language when their tags match; the same row when nothing else changed.
object LanguageDiffCallback : DiffUtil.ItemCallback<LanguageItem>() {
    override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem) = oldItem.languageTag == newItem.languageTag

    override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem) = oldItem == newItem
}

// What the language screen hands on: kind 0 builds the list's adapter; kind 1 hears that the
// AppLovin native ad is shown, and its loading text goes.
class LanguageFragmentTask(private val fragment: LanguageFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        if (kind == 0) return LanguageAdapter(app.host.LanguageHost(fragment))
        fragment.binding?.let { AppUtils.hide(it.titleText) }
        return Unit
    }
}

// The interstitial after Done is over (kind 2): the user moves on and the language applies.
class AdDismissCallback(private val fragment: LanguageFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.navigateAfterLanguage()
        fragment.saveLanguage()
    }
}

// The cover behind an app-open ad: shown while one is on screen (the flag is false).
class LoadLanguagesBlock(private val fragment: LanguageFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(state: Boolean) {
        fragment.binding?.trailingFrame?.visibility = if (state) View.GONE else View.VISIBLE
    }
}
