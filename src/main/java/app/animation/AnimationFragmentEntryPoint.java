/*
 * Empty Hilt entry point installed in FragmentComponent and tied to AnimationFragment through
 * OriginatingElement. It declares no accessors of its own.
 */
package app.animation;

import com.example.charginganimation.ui.animationScreen.subCategoryFragment.AnimationFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = AnimationFragment.class)
public interface AnimationFragmentEntryPoint {
}
