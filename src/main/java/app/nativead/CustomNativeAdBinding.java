package app.nativead;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The app's own more-apps card (layout custom_native_ad), included in the exit popup and the
 * settings screen; tapping it opens the store.
 */
public final class CustomNativeAdBinding {
    public final ConstraintLayout adRoot;

    public CustomNativeAdBinding(ConstraintLayout adRoot) {
        this.adRoot = adRoot;
    }

    public static CustomNativeAdBinding bind(View view) {
        return new CustomNativeAdBinding((ConstraintLayout) view);
    }
}
