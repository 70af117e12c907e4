/*
 * Wraps one deferred call as a Runnable. The kind field picks the type that run casts target to,
 * and value is the single int handed to that target. Kinds 0 and 5 pass value to a fragment's
 * ViewPager2. Kind 1 passes it to a side-sheet behavior. Kinds 7 and 8 work on player objects, and
 * the remaining kinds forward value to a method of the target's class. The target must have the
 * type its kind expects, or the cast in run throws ClassCastException.
 */
package animation.download;

import app.utils.DownloadScreenBinding;

import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.example.charginganimation.ui.animationScreen.downloadAnimFragment.DownloadAnimFragment;
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment;
import com.google.android.material.sidesheet.SideSheetBehavior;

import exo.EventCallback;
import exo.PlayerImpl;
import exo.RendererState;
import exo.ValueCallback;

import io.appmetrica.analytics.impl.Oa;

import media.HandlerWrapper;
import media.Locale2;
import media.MediaUtils;

import playback.PlayerHandle;

import player.PlayerWrapper;

import state.StateHolder;

import tasks.SwitchRunnable;

import views.ArrayUtils;

import yads.mj;
import yads.xn2;

public final class ActionRunnable
        implements
        Runnable {
    /**
     * Receiver of the call; its runtime type must match kind.
     */
    public final Object target;
    public final int value;
    public final int kind;

    /**
     * Arguments come in the order value, kind, target, which differs from the field layout;
     * nothing is validated here.
     */
    public ActionRunnable(final int value, final int kind, final Object object) {
        this.kind = kind;
        this.target = object;
        this.value = value;
    }


    /**
     * Always builds a kind 7 task for the given player; the boolean is not stored and has no
     * effect.
     */
    public ActionRunnable(
            final PlayerImpl player,
            final int value,
            boolean b
    ) {
        this.kind = 7;
        this.target = player;
        this.value = value;
    }

    @Override
    public final void run() {
        final int value = this.value;
        final Object target = this.target;
        switch (this.kind) {

            case 1: {
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                // A null result skips the call, so the behavior is left unchanged.
                final View view = (View) sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.y(view, value, false);
                }
                return;
            }
            case 2: {
                com.applovin.impl.adview.a_2.r((com.applovin.impl.adview.a_2) target, value);
                return;
            }
            case 3: {
                com.applovin.impl.sdk.i_2.b((com.applovin.impl.sdk.i_2.a_2) target, value);
                return;
            }
            case 4: {
                MaxAdPlacer.a((MaxAdPlacer) target, value);
                return;
            }
            case 5: {

                // A null binding or a null pager makes this a no-op; otherwise value and true are
                // passed to the pager.
                ArrayUtils binding = ((DownloadWallFragment) target).binding;
                if (binding != null) {
                    ViewPager2 pager = (ViewPager2) binding.pager;
                    if (pager != null) {
                        pager.e(value, true);
                    }
                }
                return;

            }
            case 6: {
                Oa.a((Oa) target, value);
                return;
            }
            case 7: {

                PlayerImpl player = (PlayerImpl) target;
                // value is used as a slot index into the player's renderer holders, so it must be
                // in range or the array access throws.
                int currentMediaItemIndex = ((RendererState) player.rendererHolders[value].renderer).index;
                PlayerWrapper wrapper = player.analytics;
                // Dispatches event id 1033 through the player's analytics wrapper, together with
                // the result of eventTime().
                wrapper.dispatch(wrapper.eventTime(), 1033, new EventCallback(13));


                return;
            }
            case 8: {
                PlayerHandle handle = (PlayerHandle) target;

                String code = Locale2.code;
                StateHolder holder = handle.owner.player.stateHolder;

                ValueCallback valueCallback = new ValueCallback(value, 2);

                // checkState is given true only when this runs on the looper of the holder's
                // handler.
                MediaUtils.checkState(Looper.myLooper() == ((HandlerWrapper) holder.handlerWrapper).handler.getLooper());

                holder.pendingOperations++;
                holder.post(new SwitchRunnable(14, holder, valueCallback));
                Integer previous = (Integer) holder.value;

                holder.set(value);

                return;
            }
            case 9: {

                ((mj) target).a(value);

                return;
            }
            case 0: {
                DownloadAnimFragment fragment = (DownloadAnimFragment) target;
                DownloadScreenBinding binding = fragment.binding;
                if (binding != null) {
                    ViewPager2 pager = (ViewPager2) binding.pager;
                    if (pager != null) {

                        pager.e(value, true);
                    }
                }
                return;

            }
            // Kind 10 and any kind without its own case fall through to the call below the switch,
            // so their target must be castable to xn2.
            case 10:
        }

        ((xn2) target).a(value);

        return;
    }
}
