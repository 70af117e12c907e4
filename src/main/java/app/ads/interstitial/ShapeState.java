/*
 * Holds the drawing state that a ShapeDrawable is built from. The copy constructor lets one state
 * be cloned from another, and newDrawable hands this state to a new ShapeDrawable. Fields are
 * public and changed in place, so every drawable built from one instance sees the same values.
 */
package app.ads.interstitial;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.ui.elevation.ElevationOverlayConfig;

public class ShapeState extends Drawable.ConstantState {
    public ShapeModel shape;

    public ElevationOverlayConfig elevationOverlay;

    public float elevation;

    public ColorStateList fillColor = null;

    public ColorStateList tintList = null;

    public ColorStateList strokeColor = null;
    /**
     * The tint is combined with SRC_IN unless a caller picks another mode.
     */
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public Rect padding = null;

    public float scale = 1f;
    public float interpolation = 1f;
    /**
     * Alpha runs from 0 to 255, and the default of 255 draws the shape fully opaque.
     */
    public int alpha = 255;

    public float translationX = 0f;
    public float translationY = 0f;
    public int shadowRadius;

    public int shadowColor;
    public Paint.Style drawableStyle = Paint.Style.FILL_AND_STROKE;

    public ShapeState(ShapeModel shape) {
        this.shape = shape;
        this.elevationOverlay = null;
    }

    /**
     * Most fields are copied as references, so the shape, overlay config and color lists stay
     * shared with the source. The padding Rect is the exception: it gets a new Rect, so changing
     * one state's padding leaves the other alone, and a null padding stays null.
     */
    public ShapeState(ShapeState other) {
        shape = other.shape;
        elevationOverlay = other.elevationOverlay;
        elevation = other.elevation;
        fillColor = other.fillColor;
        tintList = other.tintList;
        tintMode = other.tintMode;
        strokeColor = other.strokeColor;
        alpha = other.alpha;
        scale = other.scale;
        shadowColor = other.shadowColor;
        interpolation = other.interpolation;
        translationX = other.translationX;
        translationY = other.translationY;
        shadowRadius = other.shadowRadius;
        drawableStyle = other.drawableStyle;
        if (other.padding != null) {
            padding = new Rect(other.padding);
        }
    }

    @Override
    public Drawable newDrawable() {
        ShapeDrawable shapeDrawable = new ShapeDrawable(this);
        // Every drawable made from this state has constant padding turned on.
        shapeDrawable.constantPaddingEnabled = true;
        return shapeDrawable;
    }

    @Override
    public final int getChangingConfigurations() {
        // Returning 0 reports that no configuration change affects this state.
        return 0;
    }
}
