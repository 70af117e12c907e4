package android.app.wallpaper;

/**
 * Not the app's: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its
 * fields and methods, which android-all 15 (the SDK the tests run on) lacks, so WallpaperManager
 * fails to load without it. Nothing calls it on SDK 35; it only has to exist.
 */
public final class WallpaperDescription {
}
