/*
 * Starts the path with the product of length and refLength plus the fixed values 180 and 90, then
 * draws a line to (product, 0), because sin 90° is 1 and sin 0° is 0.
 */
package app.ads.interstitial;

import geometry.AdHelper;

import paths.PathBuilder;

public final class ArcPathEffect extends AdHelper {
    @Override
    public final void applyTo(PathBuilder path, float length, float refLength) {
        float side = length * refLength;

        path.start(side, 180f, 90f);
        path.lineTo(
            (float) (Math.sin(Math.toRadians(90)) * refLength * length),
            (float) (Math.sin(Math.toRadians(0)) * refLength * length)
        );
    }
}
