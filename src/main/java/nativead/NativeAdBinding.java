package nativead;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout native_ad: the cross-promotion card that screens include as customNativeAd. The
 * screens name the card root, adRoot, nativeAdLayout or adContainer; all are its root view.
 */
public final class NativeAdBinding implements ViewBinding {
    public final ConstraintLayout adRoot;
    public final ConstraintLayout nativeAdLayout;
    public final ConstraintLayout adContainer;

    private NativeAdBinding(ConstraintLayout root) {
        this.adRoot = root;
        this.nativeAdLayout = root;
        this.adContainer = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return adRoot;
    }

    public static NativeAdBinding bind(View view) {
        return new NativeAdBinding((ConstraintLayout) view);
    }
}
