package fragmentbinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_animation, set one by one by AnimationFragment.onCreateView once each is
 * found. The other names are the ones the list's helpers read the same views by.
 */
public final class AnimationBinding {
    public final int kind;
    public View root;
    public View animRecycler;
    public View btnBack;
    public View imageView;
    public View progressBar;
    public View tvCheckInternet;
    public View tvTitleName;

    public AnimationBinding(int kind) {
        this.kind = kind;
    }

    public RecyclerView getRecyclerView() {
        return (RecyclerView) animRecycler;
    }

    public View getTextInternetError() {
        return tvCheckInternet;
    }

    public View getImageViewPreview() {
        return imageView;
    }
}
