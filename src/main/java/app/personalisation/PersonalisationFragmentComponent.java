package app.personalisation;

/**
 * Marker that PersonalisationFragment's component implements; Hilt_PersonalisationFragment casts
 * its component to it.
 */
public interface PersonalisationFragmentComponent {
}
