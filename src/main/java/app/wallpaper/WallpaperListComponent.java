package app.wallpaper;

/**
 * Marker that PlaceholderFragment's component implements; Hilt_PlaceholderFragment casts its
 * component to it.
 */
public interface WallpaperListComponent {
}
