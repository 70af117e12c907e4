package nativead;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.charginganimation.R;

/**
 * Binding of layout native_ad_layout: the native ad's place that the language and personalisation
 * screens include; progressContainer is the part shown while the ad loads.
 */
public final class NativeAdLayoutBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ConstraintLayout progressContainer;

    private NativeAdLayoutBinding(ConstraintLayout root, ConstraintLayout progressContainer) {
        this.root = root;
        this.progressContainer = progressContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static NativeAdLayoutBinding bind(View view) {
        ConstraintLayout progressContainer = view.findViewById(R.id.progressContainer);
        if (progressContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progressContainer));
        }
        return new NativeAdLayoutBinding((ConstraintLayout) view, progressContainer);
    }
}
