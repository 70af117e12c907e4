/*
 * Empty Hilt entry-point interface installed in the fragment component; its annotations tie it to
 * DownloadAnimFragment, and it declares no methods.
 */
package animation.download;

import com.example.charginganimation.ui.animationScreen.downloadAnimFragment.DownloadAnimFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
        topLevelClass = DownloadAnimFragment.class
)
@GeneratedEntryPoint
public interface DownloadAnimEntryPoint {
}
