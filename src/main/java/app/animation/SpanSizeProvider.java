/*
 * Grid span lookup for AnimationAdapter. A position inside the animations list whose view type
 * equals the ad view type spans 2. Every other position, including one past the list, spans 1.
 */
package app.animation;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    public final AnimationAdapter adapter;

    public SpanSizeProvider(AnimationAdapter animationAdapter) {
        this.adapter = animationAdapter;
    }

    @Override
    public final int getSpanSize(int i) {
        AnimationAdapter animationAdapter = this.adapter;
        return (i >= animationAdapter.getAnimations().size() || animationAdapter.getItemViewType(i) != animationAdapter.getAdViewType()) ? 1 : 2;
    }
}
