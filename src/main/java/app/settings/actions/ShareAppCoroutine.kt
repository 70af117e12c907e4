/*
 * Shares the app's store page by building a plain-text send intent from the fragment's package
 * name and starting it through a system chooser.
 */
package app.settings.actions

import android.content.Intent
import com.example.charginganimation.R
import com.example.charginganimation.ui.settingScreen.SettingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareApp(settingFragment: SettingFragment) {
    try {
        // With no context, the function returns and nothing is shared.
        val context = settingFragment.mContext ?: return
        val packageName = context.packageName
        // The store link is made on the IO dispatcher; the chooser starts after it returns.
        val shareLink = withContext(Dispatchers.IO) {
            "https://play.google.com/store/apps/details?id=$packageName"
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, shareLink)
            type = settingFragment.getString(R.string.text_plain)
        }
        settingFragment.startActivity(
            Intent.createChooser(intent, settingFragment.getString(R.string.share))
        )
    } catch (e: Exception) {
        // Failures, such as getString throwing because the fragment is detached, are printed and
        // swallowed, so the calling coroutine continues normally.
        e.printStackTrace()
    }
}
