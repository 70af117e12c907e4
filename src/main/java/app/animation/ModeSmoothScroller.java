/*
 * LinearSmoothScroller whose mode tunes the scrolling. Mode 1 replaces the per-pixel speed, mode 0
 * doubles the scroll time, and any other mode keeps both defaults.
 */
package app.animation;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class ModeSmoothScroller extends LinearSmoothScroller {
    public final int mode;

    public ModeSmoothScroller(Context context, int i) {
        super(context);
        this.mode = i;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (mode) {
            case 1:
                // This value is milliseconds per pixel. At 320 dpi it gives 100 / 320 = 0.3125 ms,
                // so 1000 px take about 312 ms.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public int calculateTimeForScrolling(int i) {
        switch (mode) {
            case 0:
                return super.calculateTimeForScrolling(i) * 2;
            default:
                return super.calculateTimeForScrolling(i);
        }
    }
}
