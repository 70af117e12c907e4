/*
 * Contract for an animatable property: a static check, its raw keyframes, and a factory for a
 * fresh keyframe animation.
 */
package keyframes;

import anim.KeyframeAnimation;

import java.util.List;

public interface AnimatableValue {

    boolean isStatic();

    KeyframeAnimation createAnimation();

    List getKeyframes();
}
