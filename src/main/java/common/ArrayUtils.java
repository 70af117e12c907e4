/*
 * Holds the settings screen's root, back button, included ad card and list, each passed in by the
 * caller and kept in a public final field.
 */
package common;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import nativead.NativeAdBinding;

/**
 * The settings screen's views (layout fragment_setting, kind 15).
 */
public final class ArrayUtils {
    public final ConstraintLayout root;
    public final AppCompatImageView btnBack;
    public final NativeAdBinding customNativeAd;
    /**
     * The list is stored as a plain View, so RecyclerView methods need a cast back through this
     * field.
     */
    public final View recyclerView;

    public ArrayUtils(ConstraintLayout root, AppCompatImageView btnBack, NativeAdBinding customNativeAd, RecyclerView recyclerView, int kind) {
        this.root = root;
        this.btnBack = btnBack;
        this.customNativeAd = customNativeAd;
        this.recyclerView = recyclerView;
    }
}
