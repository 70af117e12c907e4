/*
 * Holds the four corner sizes of a shape in final fields, plus a shared zero-size corner constant.
 */
package app.ui.button;

public final class ShapeAppearanceCorners {
    /**
     * One shared instance with size 0.0, for any corner that needs no rounding.
     */
    public static final shape.FixedCornerSize ZERO_CORNER_SIZE = new shape.FixedCornerSize(0.0f);
    public final shape.CornerSize topRightCorner;
    public final shape.CornerSize topLeftCorner;
    public final shape.CornerSize bottomLeftCorner;
    public final shape.CornerSize bottomRightCorner;

    /**
     * Arguments come in the order top-left, bottom-right, top-right, bottom-left, which differs
     * from the field order, so callers must pass corners by this position.
     */
    public ShapeAppearanceCorners(shape.CornerSize topLeftCorner, shape.CornerSize bottomRightCorner, shape.CornerSize topRightCorner, shape.CornerSize bottomLeftCorner) {
        this.topLeftCorner = topLeftCorner;
        this.topRightCorner = topRightCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.bottomRightCorner = bottomRightCorner;
    }
}
