package app.callbacks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * One small callback for several screens; kind picks the body and what target is:
 * 6 and 9, the placeholder a list's thumbnails show while they load and when they fail (target:
 * MediaAdapter / AnimationAdapter, which hold it lazily); 8, an inline banner has loaded, so its
 * loading text (target) goes; 5, the back press of a screen (target) goes on after its ad.
 */
class ApplyAdCallback(val target: Any?, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        6, 9 -> ColorDrawable(Color.DKGRAY)
        8 -> (target as View).run { visibility = View.GONE }
        5 -> (target as Fragment).findNavController().popBackStack()
        else -> Unit
    }
}
