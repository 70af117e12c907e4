/*
 * A radio button that can tint its button from the current theme's colors. The constructor wraps
 * the context in a theme overlay, applies an explicit buttonTint if the XML gives one, and reads
 * useMaterialThemeColors. onAttachedToWindow turns the theme tint on only when no tint is set yet,
 * and setUseMaterialThemeColors applies or clears it. The theme tint list is built once, on first
 * use, and cached.
 */
package app.ui.materialwidgets;

import app.compat.CompoundButtonTints;
import app.helpers.AdHelper;
import app.resources.StyledAttributes;
import app.theme.ThemeOverlays;
import app.utils.CommonUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.R;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * State sets for the tint list, checked in order: enabled and checked, enabled and unchecked,
     * disabled and checked, disabled and unchecked. A negative attribute means that state must be
     * absent, and each index matches the same index in the colors array.
     */
    public static final int[][] ENABLED_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Null until first requested, then reused, so later theme changes do not rebuild it.
     */
    public ColorStateList materialThemeColorsTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        // The context is wrapped before the superclass sees it, so getContext() below returns the
        // wrapped context and attributes resolve against it.
        super(ThemeOverlays.wrap(context, attributeSet, R.attr.radioButtonStyle, DEF_STYLE_RES), attributeSet, R.attr.radioButtonStyle);
        Context context2 = getContext();
        TypedArray typedArray = StyledAttributes.obtain(context2, attributeSet, R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, DEF_STYLE_RES);
        // Only an explicit buttonTint is applied here; leaving the tint unset is what later lets
        // onAttachedToWindow apply the theme colors.
        if (typedArray.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonTints.setButtonTintList(this, CommonUtils.getColorStateList(context2, typedArray, R.styleable.MaterialRadioButton_buttonTint));
        }
        // Defaults to false when the attribute is absent, so the theme tint is opt-in.
        this.useMaterialThemeColors = typedArray.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // The typed array is released once both values are read and must not be used after this.
        typedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeColorsTintList == null) {
            int[][] states = ENABLED_STATES;
            int[] colors = new int[states.length];
            int colorControlActivated = AdHelper.resolveColorAttr(R.attr.colorControlActivated, this);
            int colorOnSurface = AdHelper.resolveColorAttr(R.attr.colorOnSurface, this);
            int colorSurface = AdHelper.resolveColorAttr(R.attr.colorSurface, this);
            // Each color is built by compositeColor with colorSurface and a foreground color. The
            // checked enabled state uses colorControlActivated at 1.0, unchecked enabled uses
            // colorOnSurface at 0.54, and both disabled states use colorOnSurface at 0.38, whether
            // checked or not.
            colors[0] = AdHelper.compositeColor(1.0f, colorSurface, colorControlActivated);
            colors[1] = AdHelper.compositeColor(0.54f, colorSurface, colorOnSurface);
            colors[2] = AdHelper.compositeColor(0.38f, colorSurface, colorOnSurface);
            colors[3] = AdHelper.compositeColor(0.38f, colorSurface, colorOnSurface);
            this.materialThemeColorsTintList = new ColorStateList(states, colors);
        }
        return this.materialThemeColorsTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Waiting until attach keeps any tint set earlier, from XML or code, from being replaced.
        if (this.useMaterialThemeColors && CompoundButtonTints.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false clears the tint to null; it does not restore a buttonTint that came from XML.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonTints.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonTints.setButtonTintList(this, null);
        }
    }
}
