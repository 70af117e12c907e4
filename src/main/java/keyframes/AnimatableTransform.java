/*
 * Bundles a composition, one AnimatableValue and ten keyframe sets (eight list-based, two typed)
 * into a single content model. Every field except dirty is final and set once by the constructor,
 * which stores its arguments as given without checks.
 */
package keyframes;

import content.Content;

import layer.BaseLayer;

import model.ContentModel;

import render.AnimatedDrawable;
import render.LayerModel;

import scene.Composition;

public final class AnimatableTransform implements ContentModel
{
    public final Composition composition;
    public final AnimatableValue value;
    public final ListKeyframes inKeyframes;
    public final ListKeyframes outKeyframes;
    public final TypedKeyframes startKeyframes;
    public final ListKeyframes opacityKeyframes;
    public final TypedKeyframes tangentKeyframes;
    public final ListKeyframes rotationKeyframes;
    public final ListKeyframes positionKeyframes;
    public final ListKeyframes endKeyframes;
    public final ListKeyframes scaleKeyframes;
    /**
     * Starts false and is never set by this class; it is the only mutable field.
     */
    public boolean dirty = false;
    public final ListKeyframes skewKeyframes;

    public AnimatableTransform()
    {
        // Leaves every component null, so code reading a transform built this way must null-check
        // each keyframe set.
        this((Composition) null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * After composition and value, parameters go start, end, tangent, in, out, position, scale,
     * rotation, skew, opacity, which differs from the field layout, so positional callers must
     * follow this order.
     */
    public AnimatableTransform(final Composition composition, final AnimatableValue value, final TypedKeyframes startKeyframes, final ListKeyframes endKeyframes, final TypedKeyframes tangentKeyframes, final ListKeyframes inKeyframes, final ListKeyframes outKeyframes, final ListKeyframes positionKeyframes, final ListKeyframes scaleKeyframes, final ListKeyframes rotationKeyframes, final ListKeyframes skewKeyframes, final ListKeyframes opacityKeyframes) {
        this.composition = composition;
        this.value = value;
        this.startKeyframes = startKeyframes;
        this.endKeyframes = endKeyframes;
        this.tangentKeyframes = tangentKeyframes;
        this.inKeyframes = inKeyframes;
        this.outKeyframes = outKeyframes;
        this.positionKeyframes = positionKeyframes;
        this.scaleKeyframes = scaleKeyframes;
        this.rotationKeyframes = rotationKeyframes;
        this.skewKeyframes = skewKeyframes;
        this.opacityKeyframes = opacityKeyframes;
    }

    @Override
    public final Content createContent(final AnimatedDrawable drawable, final LayerModel layerModel, final BaseLayer baseLayer) {
        return null;
    }
}
