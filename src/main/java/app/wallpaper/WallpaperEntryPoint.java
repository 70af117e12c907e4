package app.wallpaper;

/**
 * Marker that WallpaperFragment's component implements; Hilt_WallpaperFragment casts its component
 * to it.
 */
public interface WallpaperEntryPoint {
}
