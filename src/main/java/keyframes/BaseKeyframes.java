/*
 * Base for animatable values backed by one list of keyframes; subclasses share it through the
 * keyframes field, and getKeyframes returns that same list reference.
 */
package keyframes;

import value.Keyframe;

import java.util.Arrays;
import java.util.List;

public abstract class BaseKeyframes implements AnimatableValue {

    public final List keyframes;

    public BaseKeyframes(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public final List getKeyframes() {
        return this.keyframes;
    }

    @Override
    public final boolean isStatic() {
        // Static for an empty list or for a single keyframe that is itself static; two or more
        // keyframes are never static.
        return (this.keyframes.isEmpty() || (this.keyframes.size() == 1 && ((Keyframe) this.keyframes.get(0)).isStatic()));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list prints as an empty string; otherwise the output looks like values=[a, b].
        if (!this.keyframes.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(this.keyframes.toArray()));
        }
        return sb.toString();
    }
}
