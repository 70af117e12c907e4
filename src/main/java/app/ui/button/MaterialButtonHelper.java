/*
 * Builds and updates a MaterialButton's background. rebuildBackground stacks a surface shape under
 * the main shape, insets that stack, wraps it in a RippleDrawable with a third shape as mask, and
 * installs the result on the button. The public fields are the inputs for a rebuild.
 * getMaterialShapeDrawable and getSelectableLayer reach back into that layer structure so that
 * updateShapeAppearance and updateColors can change existing layers in place. Until a rebuild has
 * run, those getters return null and the updates do nothing to the drawables.
 */
package app.ui.button;

import theme.AdHelper;

import view.ViewRegistry;

import app.ads.interstitial.ShapeDrawable;
import app.ads.interstitial.ShapeDrawableState;
import app.ads.interstitial.ShapeState;
import shape.WallpaperScreenFragment;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {
    public int strokeWidth;
    public int insetBottom;
    public int insetTop;
    public int insetRight;
    public int insetLeft;
    /**
     * Converted to float and used as the radius of both the main and surface shapes.
     */
    public int cornerRadius;
    public ColorStateList backgroundTint;
    /**
     * Despite its name, becomes the main shape's backgroundTint in its state, both in
     * rebuildBackground and in updateColors.
     */
    public ColorStateList rippleColor;
    /**
     * Passed through RippleColors.sanitize to give the RippleDrawable its color.
     */
    public ColorStateList strokeColor;
    public PorterDuff.Mode tintMode;
    public RippleDrawable rippleDrawable;
    public final MaterialButton button;
    public ShapeDrawable shapeAppearance;
    public ShapeDrawableState shapeDrawable;
    public int strokeInset;
    public boolean checkable;
    /**
     * When true, the surface layer uses the theme's colorSurface; otherwise it uses color 0.
     */
    public boolean useSurfaceColor = false;
    /**
     * When true, updateInsets keeps the current background instead of rebuilding it, but still
     * adjusts padding.
     */
    public boolean updateNeeded = false;
    public boolean toggled = false;

    public boolean shadowEnabled = true;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeDrawable shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Needs more than one ripple layer and returns index 2 if there are three or more, else index
     * 1. With the content and mask layers that rebuildBackground gives the RippleDrawable, index 1
     * (the mask) is returned.
     */
    public final WallpaperScreenFragment getSelectableLayer() {
        LayerDrawable layerDrawable = this.rippleDrawable;

        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                return (WallpaperScreenFragment) this.rippleDrawable.getDrawable(2);
            }
            return (WallpaperScreenFragment) this.rippleDrawable.getDrawable(1);
        }

        return null;
    }

    // Layer 0 of the inset drawable holds the surface shape, layer 1 the main shape.
    public final ShapeDrawableState getMaterialShapeDrawable(boolean surface) {

        LayerDrawable layerDrawable = this.rippleDrawable;

        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            return (ShapeDrawableState) ((LayerDrawable)
                    ((InsetDrawable) this.rippleDrawable.getDrawable(0))
                            .getDrawable())
                    .getDrawable(!surface ? 1 : 0);
        }

        return null;

    }

    /**
     * Stores the new model for future rebuilds, then pushes it to the main, surface and mask
     * layers, each only if present. Before any rebuild, only the field changes.
     */
    public final void updateShapeAppearance(ShapeDrawable shapeDrawable) {
        this.shapeAppearance = shapeDrawable;
        if (getMaterialShapeDrawable(false) != null) {
            getMaterialShapeDrawable(false).setShapeAppearanceModel(shapeDrawable);
        }
        if (getMaterialShapeDrawable(true) != null) {
            getMaterialShapeDrawable(true).setShapeAppearanceModel(shapeDrawable);
        }
        if (getSelectableLayer() != null) {
            getSelectableLayer().setShapeAppearanceModel(shapeDrawable);
        }
    }

    /**
     * Moves padding by the change in insets, so content keeps its place inside the inset
     * background. For example, top padding 10 with insetTop going from 4 to 6 becomes 12.
     */
    public final void updateInsets(int insetTop, int insetBottom) {

        WeakHashMap weakHashMap = ViewRegistry.views;
        MaterialButton materialButton = this.button;

        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        // Old insets must be read before the fields are overwritten, since the padding shift uses
        // the difference.
        int iTop = this.insetTop;
        int iBottom = this.insetBottom;

        this.insetBottom = insetBottom;
        this.insetTop = insetTop;

        // The rebuild reads insetTop and insetBottom, so it runs only after the new values are
        // stored.
        if (!this.updateNeeded) {
            rebuildBackground();
        }

        materialButton.setPaddingRelative(paddingStart, paddingTop + insetTop - iTop, paddingEnd,
                paddingBottom + insetBottom - iBottom);
    }

    /**
     * Builds three shapes from shapeAppearance: the main one, a surface one and a mask. Each call
     * replaces rippleDrawable and shapeDrawable with new objects.
     */
    public final void rebuildBackground() {
        ShapeDrawableState materialShapeDrawable = new ShapeDrawableState(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        materialShapeDrawable.attachContext(materialButton.getContext());
        tint.DrawableTint.setTintList(materialShapeDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;

        if (mode != null) {
            tint.DrawableTint.setTintMode(materialShapeDrawable, mode);
        }

        float radius = this.cornerRadius;
        ColorStateList colorStateList = this.rippleColor;
        ShapeState shapeState = materialShapeDrawable.state;
        shapeState.radius = radius;
        materialShapeDrawable.invalidateSelf();
        // The comparison is by reference, so onStateChange runs only when a different
        // ColorStateList object is assigned.
        if (shapeState.backgroundTint != colorStateList) {
            shapeState.backgroundTint = colorStateList;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }

        ShapeDrawableState materialShapeDrawable2 = new ShapeDrawableState(this.shapeAppearance);
        // The surface layer's own tint is 0, and its color comes from backgroundTint set below.
        materialShapeDrawable2.setTint(0);
        float surfaceRadius = this.cornerRadius;

        int surfaceColor = this.useSurfaceColor ? AdHelper.resolveColor(R.attr.colorSurface, materialButton) : 0;
        ShapeState shapeState2 = materialShapeDrawable2.state;
        shapeState2.radius = surfaceRadius;
        materialShapeDrawable2.invalidateSelf();

        ColorStateList surfaceTint = ColorStateList.valueOf(surfaceColor);
        if (shapeState2.backgroundTint != surfaceTint) {
            shapeState2.backgroundTint = surfaceTint;
            materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
        }

        this.shapeDrawable = new ShapeDrawableState(this.shapeAppearance);
        // -1 sets all ARGB bits, giving an opaque white mask for the ripple.
        tint.DrawableTint.setTint(this.shapeDrawable, -1);

        ColorStateList rippleTint = ripple.RippleColors.sanitize(this.strokeColor);

        // Surface first, so it is drawn beneath the main shape. This order fixes the indexes
        // getMaterialShapeDrawable uses.
        Drawable[] drawableArr = { materialShapeDrawable2, materialShapeDrawable };
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);

        int left = this.insetLeft;
        int top = this.insetTop;
        int right = this.insetRight;
        int bottom = this.insetBottom;
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, bottom);

        ShapeDrawableState materialShapeDrawable1 = this.shapeDrawable;
        // The assignment sets rippleDrawable before the lookups below, which find the main shape
        // through it.
        materialButton.setInternalBackground(
                this.rippleDrawable = new RippleDrawable(rippleTint, insetDrawable, materialShapeDrawable1));

        ShapeDrawableState materialShapeDrawable3 = getMaterialShapeDrawable(false);
        if (materialShapeDrawable3 != null) {
            // Stroke width and the button's current drawable state are applied to the main shape
            // only.
            materialShapeDrawable3.setStrokeWidth(this.strokeWidth);
            materialShapeDrawable3.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Re-applies the corner radius and tints to the existing layers without building new
     * drawables. Does nothing before the first rebuild, and the surface layer is updated only when
     * the main layer exists.
     */
    public final void updateColors() {
        int surfaceColor;
        ShapeDrawableState materialShapeDrawable = getMaterialShapeDrawable(false);
        ShapeDrawableState materialShapeDrawable2 = getMaterialShapeDrawable(true);
        if (materialShapeDrawable != null) {
            float radius = this.cornerRadius;
            ColorStateList colorStateList = this.rippleColor;
            ShapeState shapeState = materialShapeDrawable.state;
            shapeState.radius = radius;
            materialShapeDrawable.invalidateSelf();
            if (shapeState.backgroundTint != colorStateList) {
                shapeState.backgroundTint = colorStateList;
                materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
            }

            if (materialShapeDrawable2 != null) {
                float surfaceRadius = this.cornerRadius;
                if (this.useSurfaceColor) {
                    MaterialButton materialButton = this.button;
                    surfaceColor = AdHelper.resolveColor(R.attr.colorSurface, materialButton);
                } else {
                    surfaceColor = 0;
                }

                ShapeState shapeState2 = materialShapeDrawable2.state;
                shapeState2.radius = surfaceRadius;
                materialShapeDrawable2.invalidateSelf();
                ColorStateList surfaceTint = ColorStateList.valueOf(surfaceColor);
                if (shapeState2.backgroundTint != surfaceTint) {
                    shapeState2.backgroundTint = surfaceTint;
                    materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
                }
            }
        }
    }
}
