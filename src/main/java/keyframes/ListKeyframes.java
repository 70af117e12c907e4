/*
 * Keyframe list animated by a ListKeyframeAnimation; each createAnimation call builds a new
 * animation over the inherited keyframes field.
 */
package keyframes;

import anim.ListKeyframeAnimation;

import java.util.List;

public final class ListKeyframes extends BaseKeyframes {

    @Override
    public final ListKeyframeAnimation createAnimation() {
        return new ListKeyframeAnimation(keyframes);
    }

    public ListKeyframes(List keyframes) {
        super(keyframes);
    }
}
