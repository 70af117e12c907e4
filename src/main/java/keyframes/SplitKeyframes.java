/*
 * Keyframe list whose type picks the animation built from it: 0 mixed, 1 gradient, 2 shared, any
 * other value a path animation. The one-argument constructor fixes type 1. It first rewrites each
 * gradient keyframe whose start and end have different stop counts, so that both ends carry the
 * same stop positions, and writes the results back into the list it was given.
 */
package keyframes;

import anim.GradientKeyframeAnimation;
import anim.KeyframeAnimation;
import anim.MixedKeyframeAnimation;
import anim.PathKeyframeAnimation;
import anim.SharedKeyframeAnimation;

import model.GradientStops;

import value.Keyframe;

import java.util.ArrayList;
import java.util.Arrays;

public final class SplitKeyframes extends BaseKeyframes {

    public final int type;

    public SplitKeyframes(ArrayList keyframes) {
        super(keyframes);
        this.type = 1;
        for (int i2 = 0; i2 < keyframes.size(); i2++) {
            Keyframe keyframe = (Keyframe) keyframes.get(i2);
            GradientStops start = (GradientStops) keyframe.startValue;
            GradientStops end = (GradientStops) keyframe.endValue;
            // Keyframes with a null start or end, or with equal stop counts, are kept unchanged
            // even if their positions differ.
            if (start != null && end != null && start.positions.length != end.positions.length) {
                // Both ends get the same stops: all positions of both, sorted and without duplicates.
                int endKeyframeLength = start.positions.length + end.positions.length;
                float[] points = new float[endKeyframeLength];
                System.arraycopy(start.positions, 0, points, 0, start.positions.length);
                System.arraycopy(end.positions, 0, points, start.positions.length, end.positions.length);
                Arrays.sort(points);
                // NaN equals nothing, so the first sorted value is always kept. For example, start
                // [0, 0.5, 1] and end [0, 1] merge to [0, 0, 0.5, 1, 1] and compact to [0, 0.5,
                // 1].
                float lastPoint = Float.NaN;
                int uniqueLength = 0;
                for (int j = 0; j < endKeyframeLength; j++) {
                    if (points[j] != lastPoint) {
                        points[uniqueLength++] = points[j];
                        lastPoint = points[j];
                    }
                }
                points = Arrays.copyOfRange(points, 0, uniqueLength);
                keyframe = new Keyframe(start.withPositions(points), end.withPositions(points));
            }
            // Every index is written back, changed or not, so the caller's list is modified in
            // place.
            keyframes.set(i2, keyframe);
        }
    }

    /**
     * Takes the type as given and does not align gradient stops.
     */
    public SplitKeyframes(ArrayList keyframes, int i) {
        super(keyframes);
        this.type = i;
    }

    @Override
    public final KeyframeAnimation createAnimation() {
        switch (this.type) {
            case 0:
                return new MixedKeyframeAnimation(this.keyframes, 0);
            case 1:
                return new GradientKeyframeAnimation(this.keyframes);
            case 2:
                return new SharedKeyframeAnimation(this.keyframes, 0);
            // Any type other than 0, 1 or 2, negatives included, builds a path animation.
            default:
                return this.toPathKeyframes();
        }
    }

    public PathKeyframeAnimation toPathKeyframes() {
        return new PathKeyframeAnimation(this.keyframes);
    }

}
