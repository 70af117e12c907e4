package app.onboarding;

/**
 * Marker that OnBoardFragment's component implements; Hilt_OnBoardFragment casts its component to
 * it.
 */
public interface OnBoardFragmentComponent {
}
