/*
 * Material elevation overlay settings read for a Context. The enabled flag and the overlay, accent
 * and surface colors come from calls keyed by theme attributes, and the density comes from the
 * display metrics. All of them are read once in the constructor and held in final fields.
 */
package app.ui.elevation;

import E8.G_2;

import android.content.Context;

import com.google.android.material.R$attr;

import r5.b_2;

public final class ElevationOverlayConfig {
    public static final int DEFAULT_ELEVATION;
    public final int accentColor;
    public final boolean enabled;
    public final float density;
    public final int overlayColor;
    public final int surfaceColor;

    static {
        // Math.round on a double returns the long 5, which is narrowed to the int 5.
        DEFAULT_ELEVATION = (int) Math.round(5.1d);
    }

    public ElevationOverlayConfig(Context context) {
        boolean enabled = b_2.w(context, R$attr.elevationOverlayEnabled, false);
        int overlayColor = G_2.C(context, R$attr.elevationOverlayColor, 0);
        int accentColor = G_2.C(context, R$attr.elevationOverlayAccentColor, 0);
        int surfaceColor = G_2.C(context, R$attr.colorSurface, 0);
        float f = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = f;
    }
}
