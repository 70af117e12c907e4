package app.wallpaper.download;

/**
 * Marker that DownloadWallpaperFragment's component implements; Hilt_DownloadWallpaperFragment
 * casts its component to it.
 */
public interface DownloadWallpaperFragmentComponent {
}
