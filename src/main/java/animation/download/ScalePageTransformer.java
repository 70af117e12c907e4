/*
 * Shrinks ViewPager2 pages vertically by their distance from the centre; every variant uses the
 * same formula.
 */
package animation.download;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2.PageTransformer;

public final class ScalePageTransformer
        implements
        PageTransformer {
    public final int variant;

    public ScalePageTransformer(
            final int variant
    ) {
        this.variant = variant;
    }

    @Override
    public final void transformPage(
            final View view,
            final float n
    ) {
        switch (variant) {
            default: {
                // The centred page (n = 0) gets 0.99, a page one position away gets 0.85, and half
                // way gets 0.92; beyond one page, e.g. at n = 2, it drops to 0.71.
                view.setScaleY(0.85f + (1 - Math.abs(n)) * 0.14f);
                return;
            }
            case 0: {
                view.setScaleY(0.85f + (1 - Math.abs(n)) * 0.14f);
                return;
            }
        }
    }
}
