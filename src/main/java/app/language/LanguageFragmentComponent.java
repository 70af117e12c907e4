package app.language;

/**
 * Marker that LanguageFragment's component implements; Hilt_LanguageFragment casts its component
 * to it.
 */
public interface LanguageFragmentComponent {
}
