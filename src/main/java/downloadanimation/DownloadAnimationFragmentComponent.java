package downloadanimation;

/**
 * Marker that DownloadAnimationFragment's component implements; Hilt_DownloadAnimationFragment
 * casts its component to it.
 */
public interface DownloadAnimationFragmentComponent {
}
