/*
 * Holds one language row's name, tag, flag drawable and selected state.
 */
package app.language

data class LanguageItem(
    val languageName: String,
    val languageTag: String,
    val countryImage: Int,
    val isSelected: Boolean
)
