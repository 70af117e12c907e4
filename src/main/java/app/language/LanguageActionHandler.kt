package app.language

import M1.a_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.room.support.AutoClosingRoomOpenHelper
import com.example.charginganimation.ui.language.LanguageFragment
import x1.h_2
import y1.g_2

/**
 * Dispatches on kind, and owner, target, payload and p1 are cast differently in each branch, so a
 * mismatched combination throws ClassCastException.
 */
class LanguageActionHandler(
    val owner: Any?,
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Kinds 0 and 2 return Unit; kind 1 returns whatever the forwarded call returns.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val holder = target as LanguageViewHolder
                val position = holder.bindingAdapterPosition
                val adapter = owner as LanguageAdapter
                // The position is stored before the full redraw so every row rebinds its check
                // icon against the newly tapped position.
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                val item = payload as LanguageItem
                holder.bindingAdapterPosition
                val host = adapter.host
                val name = item.languageName
                val fragment = host.fragment as LanguageFragment
                // Display names must match LanguageViewModel's names exactly; any unlisted name
                // silently becomes "en".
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
                    // Only the row with the tapped name flips isSelected; every other row is
                    // copied unchanged.
                    if (it.languageName == name) it.copy(isSelected = !item.isSelected) else it.copy()
                }
                fragment.adapter.submitList(updated)
                return Unit
            }
            1 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.k(
                    owner as String,
                    target as String,
                    payload as Array<Any?>,
                    p1 as a_2
                )
            }
            else -> {
                val viewOwner = p1
                val navigator = owner as g_2
                val pending = navigator.g
                val fragment = target as Fragment
                // A fragment whose tag already appears in navigator.g gets no observer.
                val isPending = if (pending.any { it.b == fragment.tag }) 1 else 0
                if (viewOwner != null && isPending == 0) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // The observer is attached only while the view lifecycle is at least CREATED.
                    if (lifecycle.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
                        val entry = payload as h_2
                        lifecycle.a(navigator.i.invoke(entry) as LifecycleObserver)
                    }
                }
                return Unit
            }
        }
    }
}
