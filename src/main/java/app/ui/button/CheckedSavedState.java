/*
 * Extends a view saved-state type with one checked flag. writeToParcel appends the flag as an int
 * after the superclass data, and the parcel constructor reads it back after the superclass has
 * read its part. That matching order is what lets the flag round-trip.
 */
package app.ui.button;

import parcel.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckedSavedState extends savedstate.ViewSavedState {
    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new SavedStateCreator(2);
    public boolean checked;

    /**
     * Wraps the superclass state for saving. The checked flag starts false until the caller sets
     * it.
     */
    public CheckedSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public CheckedSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            classLoader = getClass().getClassLoader();
        }
        // Only a stored value of exactly 1 restores true; any other int gives false.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Must stay after the superclass write, because the parcel constructor reads this int only
        // after the superclass has consumed its data.
        parcel.writeInt(this.checked ? 1 : 0);
    }
}
