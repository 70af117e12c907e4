package insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads a screen's root clear of the system bars and display cutout (the insets branch of
 * app.ads2.MultiTypeAdapter, which stays out of the build).
 */
class WindowInsetsHandler(val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Combines system bars and display cutout, so the padding clears whichever inset is larger
        // on each side.
        val bars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

        // Replaces any padding the view already had.
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // CONSUMED means child views receive no insets.
        return WindowInsetsCompat.CONSUMED
    }
}
