/*
 * Holds six views of the set-wallpaper screen as final public fields, so the screen reaches them
 * directly.
 */
package bindings;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_set_wallpaper that SetWallpaperFragment keeps.
 */
public final class SetWallpaperBinding {
    public final ConstraintLayout root;
    public final ImageView btnBack;
    public final MaterialButton btnSetWallpaper;
    public final ImageView ivWallpaperSet;
    public final ProgressBar pbSetWallpaper;
    public final VideoView vvVideoSet;

    /**
     * Finds nothing itself: the caller looks up each view and passes it in, and the constructor
     * stores them as given without checking, so a null passed here stays null.
     */
    public SetWallpaperBinding(ConstraintLayout root, ImageView btnBack, MaterialButton btnSetWallpaper, ImageView ivWallpaperSet, ProgressBar pbSetWallpaper, VideoView vvVideoSet) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnSetWallpaper = btnSetWallpaper;
        this.ivWallpaperSet = ivWallpaperSet;
        this.pbSetWallpaper = pbSetWallpaper;
        this.vvVideoSet = vvVideoSet;
    }
}
