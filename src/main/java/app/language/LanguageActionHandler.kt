/*
 * Handles a tap on a language row. It makes the tapped row the adapter's selected position and
 * redraws every row. It then turns the row's display name into a language code stored on the
 * fragment. Finally it submits a new list in which that row's selection flag is flipped.
 */
package app.language

import com.example.charginganimation.ui.language.LanguageFragment

/**
 * A tap on a language row (kind 0): owner is the adapter, target the row's holder and payload its
 * item.
 */
class LanguageActionHandler(
    val owner: Any?,
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // The casts depend on the argument order the adapter uses; other types throw
                // ClassCastException.
                val holder = target as LanguageViewHolder
                val position = holder.bindingAdapterPosition
                val adapter = owner as LanguageAdapter
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                val item = payload as LanguageItem
                holder.bindingAdapterPosition
                val host = adapter.host
                val name = item.languageName
                val fragment = host.fragment as LanguageFragment
                // Matching is on the exact display name, with unknown names falling back to "en";
                // e.g. "Korean (한국인)" gives "ko".
                fragment.languageCode = when (name) {
                    "English" -> "en"
                    "Chinese (中文)" -> "zh"
                    "Japanese (日本語)" -> "ja"
                    "Spanish (Español)" -> "es"
                    "Portuguese (Português)" -> "pt"
                    "Hindi (हिंदी)" -> "hi"
                    "Ukrainian (українська)" -> "uk"
                    "French (Français)" -> "fr"
                    "Korean (한국인)" -> "ko"
                    "Russian (Русский)" -> "ru"
                    else -> "en"
                }
                val updated = fragment.viewModel.languages.value?.map {
                    // Only the tapped item toggles and the others are copied. If the LiveData
                    // holds no value, updated is null.
                    if (it.languageName == name) it.copy(isSelected = !item.isSelected) else it.copy()
                }
                (fragment.adapter as LanguageAdapter).submitList(updated)
                return Unit
            }
        }
        return Unit
    }
}
