package app.animation.ui;

/**
 * Marker that AnimationCategoryFragment's component implements; Hilt_AnimationCategoryFragment
 * casts its component to it.
 */
public interface AnimationCategoryComponent {
}
