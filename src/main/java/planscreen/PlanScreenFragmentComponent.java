package planscreen;

/**
 * Marker that PlanFragment's component implements; Hilt_PlanFragment casts its component to it.
 */
public interface PlanScreenFragmentComponent {
}
