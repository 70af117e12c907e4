/*
 * Animates two dimensions from separate keyframe lists and joins them in one
 * SplitDimensionAnimation. It counts as static only when both lists are static.
 */
package keyframes;

import anim.KeyframeAnimation;
import anim.SplitDimensionAnimation;

import java.util.List;

public final class SplitDimensionValue implements AnimatableValue {
    public final ListKeyframes first;
    public final ListKeyframes second;

    public SplitDimensionValue(ListKeyframes first, ListKeyframes second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final KeyframeAnimation createAnimation() {
        return new SplitDimensionAnimation(first.createAnimation(), second.createAnimation());
    }

    @Override
    public final List getKeyframes() {
        // There is no single keyframe list to return, so callers must not ask for one; this always
        // throws.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return this.first.isStatic() && this.second.isStatic();
    }

}
