package app.batteryinfo;

/**
 * Marker that BatteryInfoFragment's component implements; Hilt_BatteryInfoFragment casts its
 * component to it.
 */
public interface BatteryInfoFragmentComponent {
}
