/*
 * No-argument callback that carries a fragment, a Parcelable item, a list and an index, and
 * forwards them to one of two fragment methods when invoked. Each constructor fixes kind: 0
 * targets AnimationFragment.openAnimation and 1 targets PlaceholderFragment.navigateToDownload.
 * invoke returns Unit in both cases.
 */
package app.animation;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.example.charginganimation.data.repository.models.AnimationsCategoryModel;
import com.example.charginganimation.data.repository.response.Wallpaper;
import com.example.charginganimation.ui.animationScreen.subCategoryFragment.AnimationFragment;
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.PlaceholderFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentCallback implements Function0<Unit> {
    public final int kind;
    public final Fragment fragment;
    public final Parcelable payload;
    public final int index;
    public final ArrayList items;

    public FragmentCallback(AnimationFragment animationFragment, AnimationsCategoryModel parcelable, int i, ArrayList arrayList) {
        kind = 0;
        fragment = animationFragment;
        payload = parcelable;
        index = i;
        items = arrayList;
    }

    public FragmentCallback(PlaceholderFragment placeholderFragment, Wallpaper parcelable, ArrayList arrayList, int i) {
        kind = 1;
        fragment = placeholderFragment;
        payload = parcelable;
        items = arrayList;
        index = i;
    }

    @Override
    public final Unit invoke() {
        // The two targets take the index and the list in opposite order, and so do the two
        // constructors. Any kind other than 0 takes the PlaceholderFragment cast, so kind must
        // match the constructor used.
        switch (kind) {
            case 0:
                ((AnimationFragment) fragment).openAnimation((AnimationsCategoryModel) payload, index, items);
                return Unit.INSTANCE;
            default:
                ((PlaceholderFragment) fragment).navigateToDownload((Wallpaper) payload, items, index);
                return Unit.INSTANCE;
        }
    }
}
