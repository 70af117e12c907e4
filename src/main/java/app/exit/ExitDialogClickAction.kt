package app.exit

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import app.lambdas.PersonItemBinding

/**
 * The exit popup's actions: 0 No stays, 1 Yes leaves the app, 2 Rate us opens the app's store
 * page, 3 (the native ad failed to load) goes on without the ad.
 */
class ExitDialogClickAction(val owner: PersonItemBinding, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val dialog = owner.dialog as Dialog
        val host = owner.host as FragmentActivity
        when (kind) {
            0 -> dialog.dismiss()
            1 -> {
                dialog.dismiss()
                ActivityCompat.finishAffinity(host)
            }
            2 -> {
                try {
                    host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + host.packageName)))
                } catch (e: ActivityNotFoundException) {
                    host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + host.packageName)))
                }
            }
            else -> owner.proceed()
        }
    }
}
