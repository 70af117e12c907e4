/*
 * Runs one of a dozen fixed UI actions behind a single function-typed callback, chosen by the
 * integer selector given at construction, with the receiver and argument captured then and the
 * input supplied per call. The actions fall into a few groups: taps that open screens or settings,
 * observer bodies that switch a fragment between loading, list and empty views, the subscription
 * purchase button, splash-screen ad and consent routing, a wallpaper info sheet, and wallpaper
 * setting. Branches 6 and 10 store the chosen animation's type, thumbnail and file size in static
 * fields on g_2, and branch 8 later filters its list by that stored type. Several branches also
 * write g_2.n from the two subscription preferences. Every path returns Unit, so the result
 * carries no data.
 */
package cache

import app.nativeads.AdManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.ui.MediaAdapter
import app.cache.AnimationsDownloaded
import callbacks.PurchaseCallback
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.models.AnimationsModel
import com.example.charginganimation.data.repository.models.WallpaperPagerListModel
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.alarmScreen.AlarmFragment
import com.example.charginganimation.ui.animationScreen.categoryFragment.AnimationCategoryFragment
import com.example.charginganimation.ui.animationScreen.subCategoryFragment.AnimationFragment
import com.example.charginganimation.ui.downloadAnimationScreen.DownloadAnimationFragment
import com.example.charginganimation.ui.downloadWallpaperScreen.DownloadWallpaperFragment
import com.example.charginganimation.ui.planScreen.PlanFragment
import com.example.charginganimation.ui.splashScreen.SplashFragment
import com.example.charginganimation.ui.wallpaperScreen.setWallpaper.SetWallpaperFragment
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.WallpaperFragment
import com.google.android.material.button.MaterialButton
import app.dashboard.ui.CategoryAdapter
import loaders.ArrayUtils as PermissionDialog
import io.appmetrica.analytics.AppMetrica
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.config.AppAdSettings
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.splash.AdState
import app.splash.SplashActionHandler
import android.util.Log
import app.util.AppUtils
import app.livewallpaper.WallpaperSetter
import app.wallpaper.WallpaperHelper
import com.example.charginganimation.data.di.CreateSignature
import app.wallpaper.download2.WallpaperAdapter
import app.cache.WallpaperEntity
import java.util.Locale

// Shared callback: the selector picks which body runs on the captured receiver and argument.
class ActionDispatcher(
    val selector: Int,
    val receiver: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    /**
     * Builds the form used for animation taps: the model becomes the receiver and the adapter
     * becomes the argument, which matches the casts in branches 6 and 10. The position parameter
     * is accepted but not kept anywhere.
     */
    constructor(model: AnimationsModel, position: Int, adapter: RecyclerView.Adapter<*>, selector: Int) : this(
        selector,
        model,
        adapter,
    )

    /**
     * The types of input, receiver and argument depend on the selector. A value of the wrong type
     * fails at its cast with ClassCastException, so each call site must match the branch it
     * selects. Every branch yields Unit.
     */
    override fun invoke(input: Any?): Any? {
        // The when has no else, so a selector with no branch here (for example 7, 11 or 14) does
        // nothing and reaches the final return Unit.
        when (selector) {
            5 -> {

                // In this branch the argument is the Context used for ringtone lookup and package
                // resolution, and the receiver is the alarm screen.
                val context = argument as Context
                val fragment = receiver as AlarmFragment
                // The picker is offered only after the preference isAlarmServiceRunning has been
                // stored as true; with the default false the user only gets the snackbar further
                // down.
                if (fragment.prefManager.getBoolean("isAlarmServiceRunning", false)) {
                    try {
                        // The current default alarm tone is passed as the existing URI so the
                        // picker opens with it preselected.
                        val currentRingtone = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM)
                        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone")
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentRingtone)
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                        // A null resolveActivity result means no installed app handles the picker
                        // intent, and launching it anyway would throw, so the user gets a snackbar
                        // instead.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            // The chosen tone comes back through the fragment's registered
                            // activity result launcher, not through this dispatcher.
                            fragment.activityResultLauncher.launch(intent)
                        } else {
                            // If the view binding is already null, for example after the view is
                            // destroyed, no snackbar is shown and the tap has no visible effect.
                            fragment.binding?.rootLayout?.let {
                                AppUtils.showSnackbar(
                                    it,
                                    fragment.getString(R.string.ringtone_not_found)
                                )
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                        // Any exception raised while building or launching the picker is printed
                        // and swallowed, so a failure leaves the screen unchanged.
                        ex.printStackTrace()
                    }
                } else {
                    fragment.binding?.rootLayout?.let {
                        AppUtils.showSnackbar(
                            it,
                            fragment.resources.getString(R.string.Enable_Alarm_Service_First)
                        )
                    }
                }
            }

            6 -> {
                // A null type skips navigation and ads, but the logging and static writes below
                // still run with the string "null".
                val animation = receiver as AnimationsModel
                val type = animation.type
                if (type != null) {
                    val fragment = (argument as MediaAdapter).owner as AnimationCategoryFragment
                    val context = fragment.mContext
                    if (context != null) {
                        val preferences = fragment.prefManager
                        // The check is case-sensitive. A monthly preference of exactly "monthly"
                        // counts as subscribed. Failing that, only a yearly value of exactly
                        // "year" counts. For example, monthly "" with yearly "year" skips the
                        // first case, fails the negated second case and lands in else, which gives
                        // true. g_2.n is set to the same boolean as the result.
                        val hasValidPlan = when {
                            preferences.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", ignoreCase = false) -> {
                                com.bumptech.glide.g_2.n = true
                                true
                            }
                            !preferences.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", ignoreCase = false) -> {
                                com.bumptech.glide.g_2.n = false
                                false
                            }
                            else -> {
                                com.bumptech.glide.g_2.n = true
                                true
                            }
                        }
                        if (hasValidPlan) {
                            // Each event is sent twice, once through AppUtils.logEvent and once
                            // through an AppMetrica reporter, so both streams receive the same
                            // event name.
                            AppUtils.logEvent("category_avenger_button_subscribed")
                            AppMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent("category_avenger_button_subscribed")
                            fragment.openAnimation(type)
                        } else {
                            AppUtils.logEvent("category_avenger_ads_show")
                            AppMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent("category_avenger_ads_show")
                            // The shared AdManager is created lazily on first use. The check and
                            // the assignment are not synchronized.
                            if (AdManager.instance == null) {
                                AdManager.instance = AdManager()
                            }
                            val adManager = AdManager.instance
                            // When an ad is ready, the animation opens inside the callback passed
                            // to handleApplyButton, after the ad flow. If the fragment has no
                            // activity, nothing opens. When no ad is ready, the animation opens
                            // directly, so a missing ad never blocks the user.
                            if (adManager != null && adManager.ready) {
                                fragment.activity?.let { activity ->
                                    AppUtils.handleApplyButton(
                                        activity,
                                        fragment.prefManager,
                                        "",
                                        true,
                                        true
                                    ) {
                                        fragment.openAnimation(type)
                                    }
                                }
                            } else {
                                fragment.openAnimation(type)
                            }
                        }
                    }
                }
                AppUtils.logEvent(animation.type.toString())
                // These static fields keep the selected animation for later screens; branch 8
                // reads animationType to filter its list. They are written after openAnimation has
                // been called.
                com.bumptech.glide.g_2.animationType = animation.type.toString()
                com.bumptech.glide.g_2.animationThumbnail = animation.thumbnail.toString()
                com.bumptech.glide.g_2.animationFileSize = animation.fileSize.toString()
            }

            8 -> {
                // The observed value is the downloaded list. Null means loading, an empty list
                // means nothing to show, and a non-empty list is rendered.
                val animationsDownloaded = input as ArrayList<AnimationsDownloaded>?
                val fragment = this@ActionDispatcher.receiver as AnimationFragment

                if (animationsDownloaded == null) {
                    fragment.binding?.apply {
                        (progressBar as ProgressBar).visibility = View.VISIBLE
                        (textInternetError as TextView).visibility = View.INVISIBLE
                        (recyclerView as RecyclerView).visibility = View.INVISIBLE
                        (imageViewPreview as ImageView).visibility = View.INVISIBLE
                    }
                } else if (animationsDownloaded.isNotEmpty()) {
                    // selectedItems is fully replaced on each emission, so items from an earlier
                    // emission do not pile up.
                    fragment.selectedItems.clear()
                    fragment.selectedItems.addAll(animationsDownloaded)

                    fragment.binding?.apply {
                        (progressBar as ProgressBar).visibility = View.INVISIBLE
                        (imageViewPreview as ImageView).visibility = View.INVISIBLE
                        val recycler = recyclerView as RecyclerView
                        recycler.visibility = View.VISIBLE
                        (textInternetError as TextView).visibility = View.INVISIBLE

                        // Only items whose animationType equals the type stored by branch 6 or 10
                        // are shown. For example, items of types A, B and A with stored type A
                        // give a two-item list. If nothing matches, the grid is visible but empty,
                        // because the empty-state view is chosen only when the unfiltered list is
                        // empty.
                        val filteredList = fragment.selectedItems
                            .filterTo(ArrayList()) { it.animationType == com.bumptech.glide.g_2.animationType }
                        // The final false is what sets this adapter apart from the one built in
                        // branch 12, which passes true.
                        val adapter = MediaAdapter(filteredList, fragment, fragment, argument as Context, false)
                        // The argument serves as the Context here and in the adapter, and the grid
                        // has two columns.
                        recycler.layoutManager = GridLayoutManager(argument, 2)
                        recycler.adapter = adapter
                    }
                } else {
                    fragment.binding?.apply {
                        (progressBar as ProgressBar).visibility = View.INVISIBLE
                        (imageViewPreview as ImageView).visibility = View.VISIBLE
                        (recyclerView as RecyclerView).visibility = View.INVISIBLE
                        (textInternetError as TextView).visibility = View.VISIBLE
                    }
                }
            }

            // The receiver's second component must be a Dialog. It is dismissed before the
            // settings screen opens, so it does not remain when the user returns.
            9 -> {
                ((receiver as PermissionDialog).second as Dialog).dismiss()
                val context = argument as Context
                // This opens the system details page for this app's own package so the user can
                // change its permissions there.
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)).apply {
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the argument is a
                        // non-Activity Context.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }

            10 -> {
                val animation = receiver as AnimationsModel
                val type = animation.type
                if (type != null) {
                    // Here the argument is a CategoryAdapter, and its fragment may be null, in
                    // which case neither path below does anything.
                    val category = argument as CategoryAdapter
                    val fragment = category.fragment
                    // With interstitials enabled, navigation goes through showAdThenDispatch under
                    // the event name "Animation_selected"; otherwise the fragment navigates at
                    // once.
                    if (AppAdSettings.interstitialEnabled) {
                        fragment?.showAdThenDispatch("Animation_selected", type)
                    } else {
                        fragment?.navigateToAnimation(type)
                    }
                }
                // As in branch 6, the same logging and static writes run even when the type is
                // null.
                AppUtils.logEvent(animation.type.toString())
                com.bumptech.glide.g_2.animationType = animation.type.toString()
                com.bumptech.glide.g_2.animationThumbnail = animation.thumbnail.toString()
                com.bumptech.glide.g_2.animationFileSize = animation.fileSize.toString()
            }

            12 -> {
                val animationsDownloaded = input as ArrayList<AnimationsDownloaded>?
                val fragment = this@ActionDispatcher.receiver as DownloadAnimationFragment
                // This has the same three states as branch 8, but for the downloads screen, and it
                // shows every item without filtering by type.
                if (animationsDownloaded == null) {
                    fragment.binding?.apply {
                        progressBar.visibility = View.VISIBLE
                        imageView.visibility = View.INVISIBLE
                        recyclerView.visibility = View.INVISIBLE
                        titleText.visibility = View.INVISIBLE
                    }
                } else if (animationsDownloaded.isNotEmpty()) {
                    // items is cleared and refilled, so the adapter always sees only the latest
                    // emission.
                    fragment.items.clear()
                    fragment.items.addAll(animationsDownloaded)
                    fragment.binding?.apply {
                        progressBar.visibility = View.INVISIBLE
                        titleText.visibility = View.INVISIBLE
                        recyclerView.visibility = View.VISIBLE
                        imageView.visibility = View.INVISIBLE
                        // The adapter is built over the fragment's own items list, so later
                        // changes to that list are seen by the same adapter object.
                        val adapter = MediaAdapter(fragment.items, fragment, fragment, argument as Context, true)
                        recyclerView.layoutManager = GridLayoutManager(argument, 2)
                        recyclerView.adapter = adapter
                    }
                } else {
                    fragment.binding?.apply {
                        progressBar.visibility = View.INVISIBLE
                        titleText.visibility = View.VISIBLE
                        recyclerView.visibility = View.INVISIBLE
                        imageView.visibility = View.VISIBLE
                    }
                }
            }

            13 -> {
                // The observed value is the list of saved wallpapers, with the same null, empty
                // and non-empty states as the animation lists.
                val wallpapersDownloaded = input as ArrayList<WallpaperEntity>?
                val fragment = this@ActionDispatcher.receiver as DownloadWallpaperFragment

                if (wallpapersDownloaded == null) {
                    fragment.binding?.apply {
                        progressBar.visibility = View.VISIBLE
                        imageView.visibility = View.INVISIBLE
                        recyclerView.visibility = View.INVISIBLE
                        titleText.visibility = View.INVISIBLE
                    }
                } else if (wallpapersDownloaded.isNotEmpty()) {
                    fragment.wallpapers.clear()
                    fragment.wallpapers.addAll(wallpapersDownloaded)

                    fragment.binding?.apply {
                        progressBar.visibility = View.INVISIBLE
                        imageView.visibility = View.INVISIBLE
                        recyclerView.visibility = View.VISIBLE
                        titleText.visibility = View.INVISIBLE

                        // The adapter is stored on the fragment before it is attached, so the
                        // fragment can reach the same instance later. This is the four-argument
                        // MediaAdapter constructor.
                        fragment.adapter = MediaAdapter(fragment.wallpapers, fragment, fragment, argument as Context)
                        recyclerView.layoutManager = GridLayoutManager(argument, 2)
                        recyclerView.adapter = fragment.adapter
                    }
                } else {
                    fragment.binding?.apply {
                        progressBar.visibility = View.INVISIBLE
                        titleText.visibility = View.VISIBLE
                        recyclerView.visibility = View.INVISIBLE
                        imageView.visibility = View.VISIBLE
                    }
                }
            }

            15 -> {
                val fragment = receiver as PlanFragment
                // Without an attached activity the tap is ignored entirely, before any network or
                // plan checks run.
                val activity = fragment.activity ?: return Unit
                // The argument must be a FragmentActivity. It is used both for the network check
                // and as the host of the purchase flow.
                val managedPlans = argument as FragmentActivity
                // The checks run in order: no network gives the internet snackbar, then a null or
                // empty plan list gives the generic error, then an unknown selectedPlan gives the
                // select-plan prompt.
                val isNetworkConnected = AppUtils.isNetworkAvailable(managedPlans)
                if (isNetworkConnected) {
                    val plans = fragment.viewModel.plans
                    if (!plans.isNullOrEmpty()) {
                        // Each known plan id uses the same three-way test as branch 6. An existing
                        // subscription, meaning monthly is "monthly" or yearly is "year", opens
                        // subscription management for the selected id. Only when neither holds
                        // does a purchase start. For example, monthly "monthly" with the yearly
                        // plan selected opens management for the yearly id and buys nothing.
                        if (fragment.selectedPlan == "charganimation_monthlysub") {
                            val preferences = fragment.prefManager
                            when {
                                preferences.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", ignoreCase = false) -> {
                                    com.bumptech.glide.g_2.n = true
                                    PlanFragment.openSubscriptionManagement(activity, "charganimation_monthlysub")
                                }
                                !preferences.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", ignoreCase = false) -> {
                                    com.bumptech.glide.g_2.n = false
                                    // The plan list is read by position: index 0 for the monthly
                                    // id, 1 for the yearly id, 2 for weekly, and 2 or 3 for
                                    // weekly_freetrial. The list must hold that many entries, or
                                    // get throws IndexOutOfBoundsException.
                                    val monthlyPlan = fragment.viewModel.plans?.get(0)
                                    if (monthlyPlan != null) {
                                        // PurchaseCallback(22) receives the purchase result; the
                                        // managed activity hosts the billing flow.
                                        fragment.viewModel.purchase(monthlyPlan, managedPlans, PurchaseCallback(22))
                                    }
                                }
                                else -> {
                                    com.bumptech.glide.g_2.n = true
                                    PlanFragment.openSubscriptionManagement(activity, "charganimation_monthlysub")
                                }
                            }
                        } else if (fragment.selectedPlan == "charganimation_yearlysub") {
                            val preferences = fragment.prefManager
                            when {
                                preferences.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", ignoreCase = false) -> {
                                    com.bumptech.glide.g_2.n = true
                                    PlanFragment.openSubscriptionManagement(activity, "charganimation_yearlysub")
                                }
                                !preferences.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", ignoreCase = false) -> {
                                    com.bumptech.glide.g_2.n = false
                                    val yearlyPlan = fragment.viewModel.plans?.get(1)
                                    if (yearlyPlan != null) {
                                        fragment.viewModel.purchase(yearlyPlan, managedPlans, PurchaseCallback(22))
                                    }
                                }
                                else -> {
                                    com.bumptech.glide.g_2.n = true
                                    PlanFragment.openSubscriptionManagement(activity, "charganimation_yearlysub")
                                }
                            }
                        } else if (fragment.selectedPlan == "weekly") {
                            val preferences = fragment.prefManager
                            when {
                                preferences.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", ignoreCase = false) -> {
                                    com.bumptech.glide.g_2.n = true
                                    PlanFragment.openSubscriptionManagement(activity, "weekly")
                                }
                                !preferences.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", ignoreCase = false) -> {
                                    com.bumptech.glide.g_2.n = false
                                    val weeklyPlan = fragment.viewModel.plans?.get(2)
                                    if (weeklyPlan != null) {
                                        fragment.viewModel.purchase(weeklyPlan, managedPlans, PurchaseCallback(22))
                                    }
                                }
                                else -> {
                                    com.bumptech.glide.g_2.n = true
                                    PlanFragment.openSubscriptionManagement(activity, "weekly")
                                }
                            }
                        } else if (fragment.selectedPlan == "weekly_freetrial") {
                            // For weekly_freetrial, planIndex 1 buys the plan at index 2 and
                            // planIndex 2 buys the one at index 3. Any other planIndex does
                            // nothing and shows no message.
                            when (fragment.planIndex) {
                                1 -> {
                                    val preferences = fragment.prefManager
                                    when {
                                        preferences.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", ignoreCase = false) -> {
                                            com.bumptech.glide.g_2.n = true
                                            PlanFragment.openSubscriptionManagement(activity, "weekly_freetrial")
                                        }
                                        !preferences.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", ignoreCase = false) -> {
                                            com.bumptech.glide.g_2.n = false
                                            val weeklyFreeTrialPlan = fragment.viewModel.plans?.get(2)
                                            if (weeklyFreeTrialPlan != null) {
                                                fragment.viewModel.purchase(weeklyFreeTrialPlan, managedPlans, PurchaseCallback(22))
                                            }
                                        }
                                        else -> {
                                            com.bumptech.glide.g_2.n = true
                                            PlanFragment.openSubscriptionManagement(activity, "weekly_freetrial")
                                        }
                                    }
                                }

                                2 -> {
                                    val preferences = fragment.prefManager
                                    when {
                                        preferences.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", ignoreCase = false) -> {
                                            com.bumptech.glide.g_2.n = true
                                            PlanFragment.openSubscriptionManagement(activity, "weekly_freetrial")
                                        }
                                        !preferences.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", ignoreCase = false) -> {
                                            com.bumptech.glide.g_2.n = false
                                            val weeklyFreeTrialPlan = fragment.viewModel.plans?.get(3)
                                            if (weeklyFreeTrialPlan != null) {
                                                fragment.viewModel.purchase(weeklyFreeTrialPlan, managedPlans, PurchaseCallback(22))
                                            }
                                        }
                                        else -> {
                                            com.bumptech.glide.g_2.n = true
                                            PlanFragment.openSubscriptionManagement(activity, "weekly_freetrial")
                                        }
                                    }
                                }
                            }
                        } else {
                            // This also covers a null selectedPlan, since null equals none of the
                            // four id strings.
                            fragment.binding?.rootLayout?.let {
                                AppUtils.showSnackbar(
                                    it,
                                    fragment.resources.getString(R.string.Please_Select_Plan)
                                )
                            }
                        }
                    } else {
                        // The plans come from the view model. If they have not loaded yet, or came
                        // back empty, the user sees this generic error instead of a purchase.
                        fragment.binding?.rootLayout?.let {
                            AppUtils.showSnackbar(
                                it,
                                fragment.resources.getString(R.string.something_went_wrong)
                            )
                        }
                    }
                } else {
                    fragment.binding?.rootLayout?.let {
                        AppUtils.showSnackbar(
                            it,
                            fragment.resources.getString(R.string.please_check_your_internet_connection)
                        )
                    }
                }
            }

            16 -> {
                // Here the input is the AdState delivered to the observer. NULL returns at once,
                // TRUE and FALSE pick between the two ad routes, and the argument is the Context
                // used for reporting and dialogs.
                val fragment = receiver as SplashFragment
                val context = argument as Context
                val state = input as AdState
                when {
                    state == AdState.NULL -> return Unit
                    state == AdState.TRUE -> {
                        if (AppAdSettings.reviewEnabled) {
                            fragment.activity?.let { activity ->
                                // Lazily creates the shared update manager once.
                                val component = synchronized(AppUtils::class.java) {
                                    if (AppUtils.reviewComponent == null) {
                                        val applicationContext = activity.applicationContext
                                        // The application context is preferred so the shared
                                        // manager does not keep the activity alive, with the
                                        // activity as a fallback when it is null.
                                        val baseContext = applicationContext ?: activity
                                        AppUtils.reviewComponent = AppUpdateManagerFactory.create(baseContext)
                                    }
                                    AppUtils.reviewComponent
                                }
                                // reviewComponent is stored untyped, so it is cast back here. The
                                // client and its pending task are kept on the fragment.
                                val client = component as AppUpdateManager?
                                fragment.consentManager = client
                                val task = client?.appUpdateInfo
                                fragment.initTask = task
                                // A failed update check is only logged, and startup goes on
                                // through the branches below. A successful result is handed to
                                // SplashActionHandler with the activity and fragment.
                                task?.addOnFailureListener { Log.d("SplashForceUpdate", "checkAppUpdate: " + it.message) }
                                task?.addOnSuccessListener { SplashActionHandler(activity, fragment)(it) }
                            }
                        }
                        // With state TRUE the route comes from the view model's navigation event,
                        // where true takes the same path as country "RU" in the FALSE case. This
                        // runs whether or not the update check above was started.
                        if (fragment.viewModel.navigationEvent.value == true) {
                            AppUtils.logEvent("User_In_Russia")
                            AppMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent("User_In_Russia_Initializing_Yandex")
                            if (AdManager.instance == null) {
                                AdManager.instance = AdManager()
                            }
                            val adManager = AdManager.instance
                            // An AdManager that is already ready skips consent and app-open ad
                            // loading and goes straight to proceedToNext.
                            if (adManager != null && !adManager.ready) {
                                // The GDPR dialog is shown in both cases. Only with stored consent
                                // is the subscription also checked, and the app-open ad is
                                // requested only for users without a monthly or yearly plan.
                                if (fragment.prefManager.getBoolean("user_consent", false)) {
                                    fragment.showGdprDialog(context)
                                    val preferences = fragment.prefManager
                                    if (preferences.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", ignoreCase = false)) {
                                        com.bumptech.glide.g_2.n = true
                                    } else if (preferences.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", ignoreCase = false)) {
                                        com.bumptech.glide.g_2.n = true
                                    } else {
                                        com.bumptech.glide.g_2.n = false
                                        val activity = fragment.activity
                                        if (activity != null) {
                                            fragment.loadAppOpenAd(activity)
                                        }
                                    }
                                } else {
                                    fragment.showGdprDialog(context)
                                }
                                // proceedToNext is called right after the dialog is shown and the
                                // ad requested, without waiting for either to finish.
                                fragment.proceedToNext()
                            } else {
                                fragment.proceedToNext()
                            }
                        } else {
                            AppUtils.logEvent("User_Not_In_Russia")
                            AppMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent("User_Not_In_Russia_Initializing_Admob")
                            // Users outside this route go through the fragment's consent request
                            // instead of the GDPR dialog path.
                            fragment.requestConsentInfo(context)
                        }
                    }

                    state == AdState.FALSE -> {
                        // The country is taken from the mobile network's ISO code in upper case. A
                        // missing telephony service or an empty code falls back to the default
                        // locale's country, so a device with no SIM set to a Russian locale still
                        // gives "RU".
                        val countryCode = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkCountryIso
                            ?.uppercase()
                            ?.takeIf { it.isNotEmpty() }
                            ?: Locale.getDefault().country.uppercase()

                        // This repeats the ready, consent and subscription handling of the TRUE
                        // route above.
                        if (countryCode == "RU") {
                            AppUtils.logEvent("User_In_Russia")
                            AppMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent("User_In_Russia_Initializing_Yandex")
                            if (AdManager.instance == null) {
                                AdManager.instance = AdManager()
                            }
                            val adManager = AdManager.instance
                            if (adManager != null && !adManager.ready) {
                                if (fragment.prefManager.getBoolean("user_consent", false)) {
                                    fragment.showGdprDialog(context)
                                    val preferences = fragment.prefManager
                                    if (preferences.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", ignoreCase = false)) {
                                        com.bumptech.glide.g_2.n = true
                                    } else if (preferences.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", ignoreCase = false)) {
                                        com.bumptech.glide.g_2.n = true
                                    } else {
                                        com.bumptech.glide.g_2.n = false
                                        val activity = fragment.activity
                                        if (activity != null) {
                                            fragment.loadAppOpenAd(activity)
                                        }
                                    }
                                } else {
                                    fragment.showGdprDialog(context)
                                }
                                fragment.proceedToNext()
                            } else {
                                fragment.proceedToNext()
                            }
                        } else {
                            AppUtils.logEvent("User_Not_In_Russia")
                            AppMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent("User_Not_In_Russia_Initializing_Admob")
                            fragment.requestConsentInfo(context)
                        }
                    }
                }
            }

            17 -> {
                // The receiver is the wallpaper adapter, whose preview fragment hosts the sheet,
                // and the argument is the wallpaper to describe. Without a context nothing is
                // shown.
                val downloadWallFragment = (receiver as WallpaperAdapter).previewFragment
                val downLoadWallpaper = argument as Wallpaper
                val context = downloadWallFragment.mContext
                if (context != null) {
                    // The layout is inflated with no parent, because the bottom sheet dialog
                    // becomes its container once it is set as the content view.
                    val bottomSheetView = downloadWallFragment.layoutInflater.inflate(R.layout.wallpaper_info_bottom_sheet, null, false)
                    // Tracks the view being looked up so a missing one can be reported.
                    var viewId = R.id.cl_done_button
                    val clDoneButton = AppUtils.findChildViewById(viewId, bottomSheetView) as ConstraintLayout?
                    if (clDoneButton != null) {
                        viewId = R.id.tv_done
                        // tv_done and tv_wallpaper_title are only checked to exist; neither is
                        // changed afterwards.
                        if (AppUtils.findChildViewById(viewId, bottomSheetView) as TextView? != null) {
                            viewId = R.id.tv_wallpaper_detail
                            val tvWallpaperDetail = AppUtils.findChildViewById(viewId, bottomSheetView) as TextView?
                            if (tvWallpaperDetail != null) {
                                viewId = R.id.tv_wallpaper_name
                                val tvWallpaperName = AppUtils.findChildViewById(viewId, bottomSheetView) as TextView?
                                if (tvWallpaperName != null) {
                                    viewId = R.id.tv_wallpaper_title
                                    if (AppUtils.findChildViewById(viewId, bottomSheetView) as TextView? != null) {
                                        // The inflated root must be a ConstraintLayout, or this
                                        // cast fails.
                                        val rootLayout = bottomSheetView as ConstraintLayout
                                        val bottomSheetDialog = BottomSheetDialog(context, R.style.MyTransparentBottomSheetDialogTheme)
                                        bottomSheetDialog.setContentView(rootLayout)
                                        // Tapping the done area closes the dialog; nothing else is
                                        // saved or changed.
                                        clDoneButton.setOnClickListener {
                                            bottomSheetDialog.dismiss()
                                        }
                                        tvWallpaperName.text = downLoadWallpaper.name
                                        tvWallpaperDetail.text = downLoadWallpaper.fileLongDescription

                                        bottomSheetDialog.show()
                                        return Unit
                                    }
                                }
                            }
                        }
                    }
                    // This is reached only when a required view is missing, and then it turns a
                    // layout mismatch into an immediate crash.
                    throw NullPointerException(
                        "Missing required view with ID: " + bottomSheetView.resources.getResourceName(viewId)
                    )
                }
                return Unit
            }

            18 -> {
                val setWallpaperFragment = receiver as SetWallpaperFragment
                // The progress bar is shown and the set button hidden before the work starts, so
                // the button cannot be tapped twice while a set is in progress.
                setWallpaperFragment.binding?.let { (it.pbSetWallpaper as ProgressBar).visibility = View.VISIBLE }
                setWallpaperFragment.binding?.let { (it.btnSetWallpaper as MaterialButton).visibility = View.INVISIBLE }
                AppUtils.logEvent("User_Set_Image_Wallpaper")
                val context = argument as Context
                AppMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent("User_Set_Image_Wallpaper")

                // With no file on the wallpaper model, the stored path and extension are used;
                // otherwise the downloaded path and the model's extension are used. The extension
                // tests ignore case, so "PNG" or "Jpeg" count as images. Anything else, including
                // "jpg", goes the live wallpaper route.
                if (setWallpaperFragment.wallpaper?.file == null) {
                    val ext = setWallpaperFragment.wallpaperExtension
                    // A null stored extension ends the branch without setting any wallpaper, and
                    // the progress bar stays visible.
                    if (ext != null) {
                        if (ext.equals("jpeg", ignoreCase = true) || ext.equals("png", ignoreCase = true)) {
                            // Image wallpapers go through WallpaperSetter with a new helper, a
                            // freshly generated signature and the file path as text.
                            val wallpaperManager = WallpaperSetter(WallpaperHelper(context, CreateSignature.generateSignature()), setWallpaperFragment.wallpaperPath.toString())
                            setWallpaperFragment.setImageWallpaper(wallpaperManager)
                        } else {
                            // The live wallpaper path is stored in a static field before
                            // setLiveWallpaper runs, so the wallpaper code it starts can read it
                            // from there.
                            com.bumptech.glide.g_2.liveWallpaperPath = setWallpaperFragment.wallpaperPath.toString()
                            setWallpaperFragment.setLiveWallpaper(context)
                        }
                    }
                } else if (setWallpaperFragment.wallpaper?.extension.equals("png", ignoreCase = true) ||
                    setWallpaperFragment.wallpaper?.extension.equals("jpeg", ignoreCase = true)
                ) {
                    // Here the extension comes from the wallpaper model. Kotlin's nullable
                    // String.equals returns false for a null receiver, so a null extension falls
                    // through to the live wallpaper route.
                    val wallpaperManager = WallpaperSetter(WallpaperHelper(context, CreateSignature.generateSignature()), setWallpaperFragment.downloadedPath.toString())
                    setWallpaperFragment.setImageWallpaper(wallpaperManager)
                } else {
                    com.bumptech.glide.g_2.liveWallpaperPath = setWallpaperFragment.downloadedPath.toString()
                    setWallpaperFragment.setLiveWallpaper(context)
                }
                return Unit
            }

            19 -> {
                val fragment = receiver as WallpaperFragment
                // The input must be a Boolean. True means the data has loaded and the pages are
                // built; false shows the progress bar.
                if (input as Boolean) {
                    val wallpapers = fragment.viewModel
                    val context = argument as Context
                    // The pages always come in this order: live from selectedWallpapers, panorama
                    // from wallpapers and statics from pendingWallpapers. An empty source still
                    // gives a page with an empty list.
                    val pagerList = arrayListOf<WallpaperPagerListModel>()
                    pagerList += WallpaperPagerListModel(
                        context.getString(R.string.live),
                        wallpapers.selectedWallpapers.mapTo(ArrayList()) {
                            // Each stored item is copied field by field into a new Wallpaper, so
                            // the pages hold their own objects, separate from the view model's
                            // lists.
                            Wallpaper(it.name, it.Id, it.description, it.longDescription, it.filename, it.fileSize, it.extension, it.thumbnail, it.type, it.file, it.tags, it.premium)
                        }
                    )
                    pagerList += WallpaperPagerListModel(
                        context.getString(R.string.panorama),
                        wallpapers.wallpapers.mapTo(ArrayList()) {
                            Wallpaper(it.name, it.Id, it.description, it.longDescription, it.filename, it.fileSize, it.extension, it.thumbnail, it.type, it.file, it.tags, it.premium)
                        }
                    )
                    pagerList += WallpaperPagerListModel(
                        context.getString(R.string.statics),
                        wallpapers.pendingWallpapers.mapTo(ArrayList()) {
                            Wallpaper(it.name, it.Id, it.description, it.longDescription, it.filename, it.fileSize, it.extension, it.thumbnail, it.type, it.file, it.tags, it.premium)
                        }
                    )
                    // postValue can be called off the main thread, and observers receive the list
                    // later on the main thread, so the pager can update after the progress bar
                    // below is hidden.
                    wallpapers.state.postValue(pagerList)

                    val binding = fragment.binding
                    if (binding != null) {
                        binding.progressBar.visibility = View.INVISIBLE
                    }
                } else {
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
                return Unit
            }
        }
        // Branches that finish without their own return end here, and selectors with no branch
        // reach it directly.
        return Unit
    }
}
