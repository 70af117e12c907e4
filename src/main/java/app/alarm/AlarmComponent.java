package app.alarm;

/**
 * Marker that AlarmFragment's component implements; Hilt_AlarmFragment casts its component to it.
 */
public interface AlarmComponent {
}
