/*
 * An empty Hilt entry point installed in FragmentComponent for DashBoardBFragment; it declares no
 * methods, so it exposes no bindings of its own.
 */
package app.dashboard.ui;

import com.example.charginganimation.ui.dashBoardScreenb.DashBoardBFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DashBoardBFragment.class)
public interface DashBoardBEntryPoint {
}
