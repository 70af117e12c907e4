/*
 * Collects the views of a recycler item: an icon, a native ad binding, a title, an image, a
 * progress bar and a nested RecyclerView. The constructor sets them once in public final fields
 * for callers to read.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemBinding {
    public final AppCompatImageView iconView;
    public final nativead.NativeAdBinding dataHolder;
    public final TextView titleText;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * The leading layout argument is not kept; the other six arguments go into the field of the
     * same name.
     */
    public RecyclerItemBinding(ConstraintLayout layout, AppCompatImageView iconView, nativead.NativeAdBinding dataHolder, TextView titleText, ImageView imageView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.dataHolder = dataHolder;
        this.progressBar = progressBar;
        this.iconView = iconView;
        this.titleText = titleText;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }
}
