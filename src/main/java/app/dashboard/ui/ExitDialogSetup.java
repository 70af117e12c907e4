/*
 * Builds and shows the exit confirmation dialog held by the fragment's adHelper, as a coroutine
 * body that runs without suspending. invoke makes a fresh instance through create and runs
 * invokeSuspend. That method inflates custom_exit_popup, checks each required view, stores an
 * ExitDialogBinding on the helper, sizes and shows the dialog, then hides or loads the native ad
 * from subscription preferences and AppAdSettings flags. Last, it wires the click handlers. The
 * helper's dialog, dialogBinding and preferenceManager are shared state that the later steps read
 * back.
 */
package app.dashboard.ui;

import kotlin.ResultKt;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import ads.AdHolder;

import app.actions.ApplyAdCallback;
import app.actions.ExitPopupClickAction;
import app.ads2.NativeAdHolder;
import app.exit.ExitDialogClickAction;
import app.util.AppUtils;
import app.lambdas.PersonItemBinding;
import nativead.NativeAdBinding;
import app.prefs.PreferenceManager;
import app.config.AppAdSettings;
import kotlin.text.StringsKt;
import app.ui.binding.ExitDialogBinding;

import com.bumptech.glide.g_2;
import com.example.charginganimation.R;
import com.example.charginganimation.ui.dashBoardScreenb.DashBoardBFragment;
import com.google.android.material.card.MaterialCardView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The two-argument suspend lambda passed to the coroutine machinery; its only captured state is
 * the fragment.
 */
public final class ExitDialogSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The fragment whose context and adHelper the dialog is built from; each copy made by create
     * shares this same fragment.
     */
    public final DashBoardBFragment this$0;

    public ExitDialogSetup(DashBoardBFragment dashBoardBFragment, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = dashBoardBFragment;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        // The coroutine scope argument is not used: create ignores its first parameter, so only
        // the continuation carries over to the new instance.
        ExitDialogSetup exitDialogSetup = (ExitDialogSetup) create(coroutineScope, (Continuation) continuation2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never returns the suspended marker, so the dialog is fully set up when
        // this call returns, and Unit is returned whatever it yields.
        exitDialogSetup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each invocation gets its own instance bound to the same fragment, so one instance's run
        // never touches another's.
        return new ExitDialogSetup(this.this$0, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final PersonItemBinding personItemBinding;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any view work starts.
        ResultKt.throwOnFailure(obj);
        final DashBoardBFragment dashBoardBFragment = this.this$0;
        final Context context = dashBoardBFragment.context;
        // Without a context or an adHelper, nothing is inflated and the method falls through to
        // return Unit.
        if (context != null && (personItemBinding = dashBoardBFragment.adHelper) != null) {
            final FragmentActivity activity = (FragmentActivity) personItemBinding.host;
            // The helper's host is cast to FragmentActivity and supplies both the inflater and,
            // later, the screen width and the network check.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.custom_exit_popup, null, false);
            // missingId always holds the ID of the lookup in progress, so when any lookup returns
            // null the exception thrown after the nested ifs names that exact view.
            int missingId = R.id.cl_main;
            ConstraintLayout constraintLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(missingId, inflate);
            if (constraintLayout != null) {
                missingId = R.id.customNativeAd;
                View findViewByIdRecursive = AppUtils.findViewByIdRecursive(missingId, inflate);
                if (findViewByIdRecursive != null) {
                    // The customNativeAd subtree is bound as its own NativeAdBinding; its adRoot
                    // is what later gets hidden, shown and given the Exit_cp click action.
                    NativeAdBinding bind = NativeAdBinding.bind(findViewByIdRecursive);
                    missingId = R.id.native_container;
                    MaterialCardView materialCardView = (MaterialCardView) AppUtils.findViewByIdRecursive(missingId, inflate);
                    if (materialCardView != null) {
                        missingId = R.id.nt_ad_layout;
                        FrameLayout frameLayout = (FrameLayout) AppUtils.findViewByIdRecursive(missingId, inflate);
                        if (frameLayout != null) {
                            missingId = R.id.sc_view_main;
                            // The scroll view and, below, txt_exit are only checked for presence;
                            // neither is stored in the binding.
                            if (((ScrollView) AppUtils.findViewByIdRecursive(missingId, inflate)) != null) {
                                missingId = R.id.tv_label_exit;
                                TextView textView = (TextView) AppUtils.findViewByIdRecursive(missingId, inflate);
                                if (textView != null) {
                                    missingId = R.id.tv_label_no;
                                    TextView textView2 = (TextView) AppUtils.findViewByIdRecursive(missingId, inflate);
                                    if (textView2 != null) {
                                        missingId = R.id.tv_label_yes;
                                        TextView textView3 = (TextView) AppUtils.findViewByIdRecursive(missingId, inflate);
                                        if (textView3 != null) {
                                            missingId = R.id.tv_loading;
                                            TextView textView4 = (TextView) AppUtils.findViewByIdRecursive(missingId, inflate);
                                            if (textView4 != null) {
                                                missingId = R.id.tv_Rate_us;
                                                TextView textView5 = (TextView) AppUtils.findViewByIdRecursive(missingId, inflate);
                                                if (textView5 != null) {
                                                    missingId = R.id.txt_exit;
                                                    if (((TextView) AppUtils.findViewByIdRecursive(missingId, inflate)) != null) {
                                                        // The inflated root itself is cast and later set as
                                                        // the dialog content, while the binding's root field
                                                        // holds the cl_main layout found inside it.
                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate;
                                                        ExitDialogBinding exitDialogBinding = new ExitDialogBinding(0);
                                                        exitDialogBinding.root = constraintLayout;
                                                        exitDialogBinding.customNativeAd = bind;
                                                        exitDialogBinding.nativeContainer = materialCardView;
                                                        exitDialogBinding.ntAdLayout = frameLayout;
                                                        exitDialogBinding.exitLabel = textView;
                                                        exitDialogBinding.noLabel = textView2;
                                                        exitDialogBinding.yesLabel = textView3;
                                                        exitDialogBinding.loadingLabel = textView4;
                                                        exitDialogBinding.rateUsLabel = textView5;
                                                        // Every later step reads the views back through
                                                        // personItemBinding.dialogBinding rather than
                                                        // through these locals, so this assignment must come
                                                        // first.
                                                        personItemBinding.dialogBinding = exitDialogBinding;
                                                        if (constraintLayout2 != null) {
                                                            ((Dialog) personItemBinding.dialog).setContentView(constraintLayout2);
                                                        }
                                                        // The dialog takes 90% of the screen width,
                                                        // truncated to an int; for example a screen 1080 px
                                                        // wide gives 1080 × 0.9 = 972 px.
                                                        int dialogWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9d);
                                                        Window window = ((Dialog) personItemBinding.dialog).getWindow();
                                                        if (window != null) {
                                                            // A height of -2 is WRAP_CONTENT, so the height
                                                            // follows the content while the width stays fixed.
                                                            window.setLayout(dialogWidth, -2);
                                                        }
                                                        Window window2 = ((Dialog) personItemBinding.dialog).getWindow();
                                                        if (window2 != null) {
                                                            // A ColorDrawable of 0 is fully transparent, so only
                                                            // the popup's own layout is drawn, not the default
                                                            // window background.
                                                            window2.setBackgroundDrawable(new ColorDrawable(0));
                                                        }
                                                        ((Dialog) personItemBinding.dialog).setCanceledOnTouchOutside(false);
                                                        ((Dialog) personItemBinding.dialog).setCancelable(false);
                                                        // The rate-us label is shown or removed from layout
                                                        // before the dialog is shown, following the global
                                                        // AppAdSettings.rateUsVisible flag.
                                                        if (AppAdSettings.rateUsVisible) {
                                                            ExitDialogBinding exitDialogBinding2 = (ExitDialogBinding) personItemBinding.dialogBinding;
                                                            if (exitDialogBinding2 != null) {
                                                                ((TextView) exitDialogBinding2.rateUsLabel).setVisibility(View.VISIBLE);
                                                            }
                                                        } else {
                                                            ExitDialogBinding exitDialogBinding3 = (ExitDialogBinding) personItemBinding.dialogBinding;
                                                            if (exitDialogBinding3 != null) {
                                                                ((TextView) exitDialogBinding3.rateUsLabel).setVisibility(View.GONE);
                                                            }
                                                        }
                                                        ((Dialog) personItemBinding.dialog).show();
                                                        // Breaking out skips the native ad setup below.
                                                        adSetup:
                                                        {
                                                            // With subscriptions enabled, no plan pref matching,
                                                            // and either exit-native flag turning the ad off, the
                                                            // ad views are hidden and the plain exit label is shown.
                                                            // Every other case falls through to the ad setup
                                                            // below.
                                                            if (AppAdSettings.subscriptionEnabled) {
                                                                // A monthly plan is detected when the stored monthly
                                                                // preference contains "monthly", case-sensitively
                                                                // because ignoreCase is false; the yearly check
                                                                // below needs "year" in the yearly preference.
                                                                if (StringsKt.contains(((PreferenceManager) personItemBinding.preferenceManager).getString("SUBSCRIPTION_PLAN_MONTHLY"), "monthly", false)) {
                                                                    g_2.n = true;
                                                                } else if (StringsKt.contains(((PreferenceManager) personItemBinding.preferenceManager).getString("SUBSCRIPTION_PLAN_YEARLY"), "year", false)) {
                                                                    g_2.n = true;
                                                                } else {
                                                                    g_2.n = false;
                                                                    // This is the only exit path that skips the ad
                                                                    // section; it is taken when subscriptions are on,
                                                                    // neither plan preference matches, and the exit ad
                                                                    // is either disabled or not set to show.
                                                                    if (AppAdSettings.exitAdDisabled || !AppAdSettings.showExitNative) {
                                                                        ExitDialogBinding exitDialogBinding4 = (ExitDialogBinding) personItemBinding.dialogBinding;
                                                                        if (exitDialogBinding4 != null) {
                                                                            AppUtils.hide((ConstraintLayout) ((NativeAdBinding) exitDialogBinding4.customNativeAd).adRoot);
                                                                        }
                                                                        ExitDialogBinding exitDialogBinding5 = (ExitDialogBinding) personItemBinding.dialogBinding;
                                                                        if (exitDialogBinding5 != null) {
                                                                            ((FrameLayout) exitDialogBinding5.ntAdLayout).setVisibility(View.GONE);
                                                                            ((TextView) exitDialogBinding5.loadingLabel).setVisibility(View.GONE);
                                                                            ((ConstraintLayout) exitDialogBinding5.root).setVisibility(View.VISIBLE);
                                                                            ((TextView) exitDialogBinding5.exitLabel).setVisibility(View.VISIBLE);
                                                                        }
                                                                        // Jumps past the ad loading to the click-handler
                                                                        // wiring, which both paths reach.
                                                                        break adSetup;
                                                                    }
                                                                }
                                                            }
                                                            // Reached when subscriptions are off, a plan
                                                            // matched, or the ad flags allow the ad; the ad root
                                                            // is shown first even when a matched plan then skips
                                                            // loading.
                                                            ExitDialogBinding exitDialogBinding9 = (ExitDialogBinding) personItemBinding.dialogBinding;
                                                            if (exitDialogBinding9 != null) {
                                                                AppUtils.show((ConstraintLayout) ((NativeAdBinding) exitDialogBinding9.customNativeAd).adRoot);
                                                            }
                                                            // The plan checks are repeated here because this
                                                            // path is also taken when subscriptionEnabled is
                                                            // false, so g_2.n is set on every path into this
                                                            // section.
                                                            if (StringsKt.contains(((PreferenceManager) personItemBinding.preferenceManager).getString("SUBSCRIPTION_PLAN_MONTHLY"), "monthly", false)) {
                                                                g_2.n = true;
                                                                personItemBinding.proceed();
                                                            } else if (!StringsKt.contains(((PreferenceManager) personItemBinding.preferenceManager).getString("SUBSCRIPTION_PLAN_YEARLY"), "year", false)) {
                                                                g_2.n = false;
                                                                // A load is only tried when the exit ad is enabled
                                                                // and the network is up; otherwise proceed() runs
                                                                // straight away.
                                                                if (AppAdSettings.exitAdEnabled && AppUtils.isNetworkAvailable(activity)) {
                                                                    // AdHolder is created lazily as a shared static
                                                                    // instance with arguments 4 and false; later dialogs
                                                                    // reuse the same instance.
                                                                    if (AdHolder.instance == null) {
                                                                        AdHolder.instance = new AdHolder(4, false);
                                                                    }
                                                                    AdHolder adHolder = AdHolder.instance;
                                                                    // An inactive or null holder skips the load and
                                                                    // falls back to proceed(), the same as the
                                                                    // no-network case.
                                                                    if (adHolder != null && adHolder.active) {
                                                                        NativeAdHolder nativeAdHolder = new NativeAdHolder();
                                                                        ExitDialogBinding exitDialogBinding10 = (ExitDialogBinding) personItemBinding.dialogBinding;
                                                                        if (exitDialogBinding10 != null) {
                                                                            // The ad is loaded into the ntAdLayout frame; both
                                                                            // callbacks receive the helper, so the result is
                                                                            // applied through the helper's stored binding rather
                                                                            // than through these locals.
                                                                            nativeAdHolder.loadInto(activity, "YOUR_NATIVE_AD_UNIT_ID", (FrameLayout) exitDialogBinding10.ntAdLayout, new ApplyAdCallback(personItemBinding, 10), new ExitDialogClickAction(personItemBinding, 3));
                                                                        }
                                                                    } else {
                                                                        // The same proceed() call closes every branch that
                                                                        // does not start a native ad load.
                                                                        personItemBinding.proceed();
                                                                    }
                                                                } else {
                                                                    personItemBinding.proceed();
                                                                }
                                                            } else {
                                                                g_2.n = true;
                                                                personItemBinding.proceed();
                                                            }
                                                        }
                                                        // Click handlers are wired after the ad section on
                                                        // every path, including the early break, so the ad
                                                        // root, No, Yes and Rate us always respond.
                                                        ExitDialogBinding exitDialogBinding11 = (ExitDialogBinding) personItemBinding.dialogBinding;
                                                        if (exitDialogBinding11 != null) {
                                                            AppUtils.setClickAction((ConstraintLayout) ((NativeAdBinding) exitDialogBinding11.customNativeAd).adRoot, "Exit_cp", new ExitPopupClickAction(context, 5));
                                                        }
                                                        ExitDialogBinding exitDialogBinding12 = (ExitDialogBinding) personItemBinding.dialogBinding;
                                                        if (exitDialogBinding12 != null) {
                                                            // No, Yes and Rate us share ExitDialogClickAction,
                                                            // told apart only by the second constructor argument
                                                            // 0, 1 or 2; each call also passes its own string
                                                            // key to setClickAction.
                                                            AppUtils.setClickAction((TextView) exitDialogBinding12.noLabel, "exit_dialog_btn_no_clicked", new ExitDialogClickAction(personItemBinding, 0));
                                                        }
                                                        ExitDialogBinding exitDialogBinding13 = (ExitDialogBinding) personItemBinding.dialogBinding;
                                                        if (exitDialogBinding13 != null) {
                                                            AppUtils.setClickAction((TextView) exitDialogBinding13.yesLabel, "exit_dialog_btn_yes_clicked", new ExitDialogClickAction(personItemBinding, 1));
                                                        }
                                                        ExitDialogBinding exitDialogBinding14 = (ExitDialogBinding) personItemBinding.dialogBinding;
                                                        if (exitDialogBinding14 != null) {
                                                            AppUtils.setClickAction((TextView) exitDialogBinding14.rateUsLabel, "exit_dialog_btn_rate_us_clicked", new ExitDialogClickAction(personItemBinding, 2));
                                                        }
                                                        // The normal finish; it is reached only after every
                                                        // required view was found.
                                                        return Unit.INSTANCE;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required view lookup returned null, naming that view's resource
            // through missingId.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
        // Reached only when the context or adHelper was null, leaving the dialog untouched.
        return Unit.INSTANCE;
    }
}
