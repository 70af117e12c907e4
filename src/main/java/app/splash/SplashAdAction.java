/*
 * Bundles two splash steps in one Function0, chosen by which constructor was used. The (Context,
 * SplashFragment) form runs after a failed app open ad: it logs an event, starts an interstitial
 * load and clears adsInitialized. The (SplashFragment, Context) form runs after a loaded one: it
 * sets adsInitialized and logs an event. If the fragment's activity is alive and no language
 * navigation is under way, it then shows the shared app open ad when that ad is ready and not
 * already showing. Otherwise it runs the handler built with 7 at once.
 */
package app.splash;

import app.actions.FragmentActivityAction;
import ads.AdHelper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.ads2.InterstitialAdManager;
import app.appopen.AppOpenAdHolder;
import app.listeners.AdListenerAdapter;

import app.util.AppUtils;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.charginganimation.ui.splashScreen.SplashFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashAdAction implements Function0<Unit> {

    /**
     * Either 0 or 1, set only by the constructor. The switch treats any value other than 0 the
     * same as 1.
     */
    public final int type;
    public final Context context;
    public final SplashFragment fragment;

    public SplashAdAction(Context context, SplashFragment fragment) {
        this.type = 0;
        this.context = context;
        this.fragment = fragment;
    }

    public SplashAdAction(SplashFragment fragment, Context context) {
        this.type = 1;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        SplashFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                AppUtils.logEvent("open_ad_failed");
                MaxInterstitialAd interstitialAd = InterstitialAdManager.interstitialAd;
                AdHelper.loadInterstitial(context, "YOUR_AD_UNIT_ID");
                fragment.adsInitialized = false;
                break;
            default:
                fragment.adsInitialized = true;
                AppUtils.logEvent("open_ad_Loaded");
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        // Nothing is shown or run when the activity is finishing or destroyed, or
                        // when navigatingToLanguage is set.
                        if (!activity.isDestroyed() && !fragment.navigatingToLanguage) {
                            // The navigate action and the handlers built with 7 and 8 go to the ad
                            // listener. Handler 7 is also the direct fallback when no ad is shown.
                            FragmentActivityAction navigateAction = new FragmentActivityAction(fragment, context, activity, 2);
                            SplashAdEventHandler splashAdEventHandler = new SplashAdEventHandler(fragment, 7);
                            SplashAdEventHandler splashAdEventHandler2 = new SplashAdEventHandler(fragment, 8);
                            MaxAppOpenAd maxAppOpenAd = AppOpenAdHolder.appOpenAd;
                            // The ad is shown only when the holder has an ad, it is ready, and the
                            // holder's showing flag is false.
                            if (maxAppOpenAd != null && maxAppOpenAd.isReady() && !AppOpenAdHolder.showing) {
                                MaxAppOpenAd maxAppOpenAd2 = AppOpenAdHolder.appOpenAd;
                                if (maxAppOpenAd2 != null) {
                                    // The listener is set before showAd, so it is in place when
                                    // the ad's callbacks start.
                                    maxAppOpenAd2.setListener(new AdListenerAdapter(splashAdEventHandler2, navigateAction, splashAdEventHandler, 7));
                                }
                                Log.d("app_open_ads", "Showing AppLovin App Open Ad");
                                MaxAppOpenAd maxAppOpenAd3 = AppOpenAdHolder.appOpenAd;
                                if (maxAppOpenAd3 != null) {
                                    maxAppOpenAd3.showAd();
                                    break;
                                }
                            } else {
                                Log.d("app_open_ads", "App Open Ad not ready");
                                splashAdEventHandler.invoke();
                            }
                        }
                    }
                }
                break;
        }
        return unit;
    }
}
