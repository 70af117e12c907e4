package app.batteryinfo;

/**
 * Marker that BatteryFullActivity's component implements; ActivityInjector casts its component to
 * it.
 */
public interface BatteryFullEntryPoint {
}
