package nativead;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout custom_native_ad: the app's own more-apps card that screens include as
 * customNativeAd. The screens name the card root, adRoot, nativeAdLayout, adContainer or footer;
 * all are its root view.
 */
public final class NativeAdBinding implements ViewBinding {
    public final ConstraintLayout adRoot;
    public final ConstraintLayout nativeAdLayout;
    public final ConstraintLayout adContainer;
    public final ConstraintLayout footer;

    private NativeAdBinding(ConstraintLayout root) {
        this.adRoot = root;
        this.nativeAdLayout = root;
        this.adContainer = root;
        this.footer = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return adRoot;
    }

    public static NativeAdBinding bind(View view) {
        return new NativeAdBinding((ConstraintLayout) view);
    }
}
