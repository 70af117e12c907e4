package app.settings.actions;

/**
 * Marker that SettingFragment's component implements; Hilt_SettingFragment casts its component to
 * it.
 */
public interface SettingsActionsFragmentComponent {
}
