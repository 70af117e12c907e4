package app.wallpaper.download2;

/**
 * Marker that DownloadWallFragment's component implements; its Hilt_ base casts its component to
 * it.
 */
public interface WallpaperDownload2FragmentComponent {
}
