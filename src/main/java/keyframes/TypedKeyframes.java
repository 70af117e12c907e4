/*
 * Keyframe list whose type chooses the animation: 0 gives a TypedKeyframeAnimation, 1 a
 * SharedKeyframeAnimation, and any other value a MixedKeyframeAnimation; the last two are both
 * given 1 as their second argument.
 */
package keyframes;

import anim.KeyframeAnimation;
import anim.MixedKeyframeAnimation;
import anim.SharedKeyframeAnimation;
import anim.TypedKeyframeAnimation;

import java.util.List;

public final class TypedKeyframes extends BaseKeyframes {

    public final int type;

    public TypedKeyframes(List keyframes, int i) {
        super(keyframes);
        this.type = i;
    }

    @Override
    public final KeyframeAnimation createAnimation() {
        switch (this.type) {
            case 0:
                return new TypedKeyframeAnimation(this.keyframes);
            case 1:
                return new SharedKeyframeAnimation(this.keyframes, 1);
            default:
                return new MixedKeyframeAnimation(this.keyframes, 1);
        }
    }
}
