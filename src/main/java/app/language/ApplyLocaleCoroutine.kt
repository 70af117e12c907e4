/*
 * Applies the fragment's language code as the app-wide locale after a 200 ms pause; the code is
 * read only once the pause ends.
 */
package app.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.example.charginganimation.ui.language.LanguageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ApplyLocaleCoroutine(
    val fragment: LanguageFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200L)
        val localeList = LocaleListCompat.forLanguageTags(fragment.languageCode)
        AppCompatDelegate.setApplicationLocales(localeList)
    }
}
