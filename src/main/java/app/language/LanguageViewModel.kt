/*
 * Holds a fixed list of ten languages, all unselected, in a LiveData that is filled at
 * construction. markSelected builds a new list with the matching tag marked and leaves the
 * LiveData as it is.
 */
package app.language

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.charginganimation.R

class LanguageViewModel : ViewModel() {

    val languages = MutableLiveData<List<LanguageItem>>()

    init {
        val list = arrayListOf<LanguageItem>()
        // This order is the display order. The names must match the handler's name-to-code table
        // for the codes to map.
        languages.value = listOf(
            LanguageItem("English", "en", R.drawable.ic_united_state_flag, false),
            LanguageItem("Japanese (日本語)", "ja", R.drawable.ic_japan_flag, false),
            LanguageItem("Chinese (中文)", "zh", R.drawable.ic_china_flag, false),
            LanguageItem("Portuguese (Português)", "pt", R.drawable.ic_portugal_flag, false),
            LanguageItem("Hindi (हिंदी)", "hi", R.drawable.ic_india_flag, false),
            LanguageItem("Spanish (Español)", "es", R.drawable.ic_spain_flag, false),
            LanguageItem("Korean (한국인)", "ko", R.drawable.ic_korea_flag, false),
            LanguageItem("French (Français)", "fr", R.drawable.ic_france_flag, false),
            LanguageItem("Ukrainian (українська)", "uk", R.drawable.ic_ukraine_flag, false),
            LanguageItem("Russian (Русский)", "ru", R.drawable.ic_russia_flag, false),
        )
        list.addAll(languages.value ?: emptyList())
    }

    /**
     * Returns null if languages has no value. Matching is exact on languageTag, so "ko" marks only
     * Korean and an unknown tag marks none.
     */
    fun markSelected(item: String): List<LanguageItem>?{
        return languages.value?.map {
            if (it.languageTag == item) {
                it.copy(isSelected = true)
            } else it.copy()
        }
    }
}
