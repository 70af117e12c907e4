/*
 * Runs one of many deferred actions, picked by the integer b, against the target object c; each
 * instance is built with a target and an index and then handed to whatever executes Runnables. The
 * when in run casts c to the type that index expects and either calls a method on it or does the
 * work inline. The inline branches replay a pending runnable, guard a back press, save a queue to
 * preferences, restore a pager position, refresh a bandwidth estimate, toggle views, unregister a
 * receiver and publish an audio session id.
 */
package com.applovin.mediation.nativeAds.adPlacer

import activity.BackHandlingActivity
import activity.RunnableHolder
import activity.TaskRunner
import app.config.AppAdSettings
import analytics.PlayerWrapper
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.viewpager2.widget.ViewPager2
import audio.ProviderFactory
import bandwidth.NetworkTypeListener
import com.bumptech.glide.g_2
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment
import com.google.android.material.textfield.TextInputLayout
import com.mbridge.msdk.config.component.common.network.connect.socket.c_2
import com.mbridge.msdk.config.component.status.b_2
import com.mbridge.msdk.config.component.style.StyleCpt
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.session.UnclosedAdDetector
import events.EventDispatcher
import events.ReceiverRegistration
import io.appmetrica.analytics.impl.A0_2
import io.appmetrica.analytics.impl.Ub
import io.appmetrica.analytics.impl.e_2
import io.appmetrica.analytics.impl.q2_2
import io.appmetrica.analytics.impl.v1
import java.util.ArrayDeque
import java.util.Locale
import media.DeferredAction
import media.HandlerWrapper
import media.NetworkTypeNotification
import player.EventCallback
import player.PlaybackReceiver
import player.PlayerController
import animation.download.ActionRunnable
import storage.PreferenceQueue
import textfield.DropdownIconDelegate
import textfield.ToggleIconDelegate
import toggle.ToggleController

// Runs one of several deferred actions on the target object, selected by the action index.
class a_2(@JvmField val c: kotlin.Any, @JvmField val b: Int) :
    Runnable {
    override fun run() {
        // The pairing of b and c is fixed when the object is built; if c is not the type the
        // branch casts to, run throws ClassCastException.
        when (this.b) {
            0 -> MaxAdPlacer.c(this.c as MaxAdPlacer)
            1 -> c_2.a(this.c as c_2)
            2 -> com.mbridge.msdk.config.component.info.provider.subprovider.a_2.a(this.c as com.mbridge.msdk.config.component.info.provider.subprovider.a_2)
            3 -> b_2.a(this.c as b_2)
            4 -> StyleCpt.g(this.c as StyleCpt)
            5 -> MoreOfferContainerView.b(this.c as MoreOfferContainerView)
            6 -> VungleInitializer.b(this.c as VungleInitializer)
            7 -> BaseAdLoader.a(this.c as BaseAdLoader)
            8 -> OMInjector.a(this.c as OMInjector)
            9 -> UnclosedAdDetector.c(this.c as UnclosedAdDetector)
            10 -> {
                val holder = this.c as RunnableHolder
                // The pending runnable is cleared only after it returns, so an exception from it
                // leaves the holder still set.
                val pending: Runnable? = holder.pendingRunnable
                if (pending != null) {
                    pending.run()
                    holder.pendingRunnable = null
                }
            }

            // Only these two exact messages are swallowed; any other IllegalStateException or
            // NullPointerException from onBackPressed is rethrown unchanged.
            11 -> {
                val host = this.c as BackHandlingActivity
                try {
                    host.onBackPressed()
                } catch (e: IllegalStateException) {
                    if (!java.util.Objects.equals(
                            e.message,
                            "Can not perform this action after onSaveInstanceState"
                        )
                    ) {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (!java.util.Objects.equals(
                            e.message,
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
                        )
                    ) {
                        throw e
                    }
                }
            }

            12 -> TaskRunner.runTask(this.c as TaskRunner)
            13 -> (this.c as ToggleIconDelegate).setIconChecked(true)
            14 -> {
                val delegate = this.c as DropdownIconDelegate
                // The popup state is read once and used both for the icon and for wasPopupShowing,
                // so the two always agree after this branch.
                val popupShowing: Boolean = delegate.dropdownView.isPopupShowing
                delegate.setIconChecked(popupShowing)
                delegate.wasPopupShowing = popupShowing
            }

            15 -> (this.c as TextInputLayout).e.requestLayout()
            16 -> {
                val prefQueue = this.c as PreferenceQueue
                // Holding the deque's monitor while iterating keeps other code that locks the same
                // deque from changing it mid-join.
                synchronized((prefQueue.items as ArrayDeque<String>)) {
                    val editor = (prefQueue.preferences as SharedPreferences).edit()
                    val key = prefQueue.key
                    val builder = StringBuilder()
                    val iterator: MutableIterator<*> =
                        (prefQueue.items as ArrayDeque<String>).iterator()

                    // Every item is followed by the separator, so items "a" and "b" with separator
                    // "," are saved as "a,b," with a trailing separator; an empty deque saves an
                    // empty string.
                    while (iterator.hasNext()) {
                        val item = iterator.next() as String
                        builder.append(item)
                        builder.append(prefQueue.separator as String)
                    }

                    // commit writes synchronously on the calling thread, unlike apply.
                    editor.putString(key, builder.toString()).commit()
                }
            }

            17 -> {
                val fragment = this.c as DownloadWallFragment
                // A missing arguments bundle or missing "position" key both give 0.
                var position = fragment.arguments?.getInt("position", 0) ?: 0
                val prefs = fragment.appConfig
                    ?: throw UninitializedPropertyAccessException("lateinit property prefManager has not been initialized")
                // Either subscription string matching sets g_2.n to true and leaves position as
                // passed; the yearly key is read only when the monthly check fails.
                val checkMonth = prefs.getString("SUBSCRIPTION_PLAN_MONTHLY")
                if (checkMonth.contains("monthly")) {
                    g_2.n = true
                } else if (prefs.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year")) {
                    g_2.n = true
                } else {
                    g_2.n = false
                    if (AppAdSettings.adsEnabled) {
                        // Without a subscription and with ads enabled, the index is shifted by one
                        // slot per five items, using integer division: position 12 becomes 12 + 2
                        // = 14, while position 4 stays 4.
                        position += position / 5
                    }
                }
                // With no binding, nothing is posted and the computed position is dropped.
                val binding = fragment.binding
                if (binding != null) {
                    (binding.viewPager as ViewPager2).post(ActionRunnable(position, 5, fragment))
                }
            }

            18 -> (this.c as A0_2).o()
            19 -> Ub.a(this.c as Ub)
            20 -> (this.c as e_2).a()
            21 -> q2_2.a(this.c as q2_2)
            22 -> (this.c as v1).d()
            23 -> v1.a(this.c as Array<kotlin.Any>)
            24 -> {
                val notification = this.c as NetworkTypeNotification
                (notification.listenerRef.get() as NetworkTypeListener?)?.let { listener ->
                    val networkType = notification.networkTypeSource.getNetworkType()
                    val estimator = listener.bandwidthEstimator
                    synchronized(estimator) {
                        // The estimate is refreshed only when the stored type is 0 or resets are
                        // enabled, and only when the type actually changed or no country has been
                        // resolved yet; repeating the same type with a known country does nothing.
                        if ((estimator.networkType == 0 || estimator.resetOnNetworkChange) && (estimator.networkType != networkType || estimator.countryCode == null)) {
                            estimator.networkType = networkType
                            // For these three network types the stored type is updated but the
                            // estimate and sample state are left as they were.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (estimator.countryCode == null) {
                                    val context: Context? = estimator.context
                                    val telephonyManager =
                                        context?.getSystemService("phone") as TelephonyManager?
                                    val networkCountryIso = telephonyManager?.getNetworkCountryIso()
                                    val country =
                                        if (context != null && telephonyManager != null && !TextUtils.isEmpty(networkCountryIso)) {
                                            // The telephony network country is preferred; with no
                                            // context, no TelephonyManager or an empty ISO string,
                                            // the default locale's country is used instead.
                                            AppAdSettings.normalizeCountry(networkCountryIso!!)
                                        } else {
                                            AppAdSettings.normalizeCountry(Locale.getDefault().getCountry())
                                        }
                                    estimator.countryCode = country
                                }

                                // The new estimate is computed before reporting so the report
                                // carries the value for the new network type.
                                estimator.estimate = estimator.estimateFor(networkType)
                                val elapsedRealtime: Long = SystemClock.elapsedRealtime()
                                // Elapsed time counts only while transfers are active; with none,
                                // a duration of 0 is reported. The Long difference is narrowed to
                                // Int.
                                estimator.reportSample(
                                    if (estimator.activeTransfers > 0) {
                                        (elapsedRealtime - estimator.sampleStartMs).toInt()
                                    } else {
                                        0
                                    }, estimator.sampleBytes, estimator.estimate
                                )
                                // After reporting, the sample clock restarts at now and all byte
                                // and time totals go back to zero so the next sample starts fresh
                                // for the new network.
                                estimator.sampleStartMs = elapsedRealtime
                                estimator.sampleBytes = 0L
                                estimator.bytesTotal = 0L
                                estimator.timeTotalMs = 0L
                                // Clearing the window and resetting its order, index and weight
                                // discards every sample taken on the previous network.
                                with(estimator.sampleWindow) {
                                    samples.clear()
                                    sortOrder = -1
                                    nextSampleIndex = 0
                                    totalWeight = 0
                                }
                            }
                        }
                    }
                }
            }

            25 -> {
                val controller = this.c as ToggleController
                val targets = controller.targets
                val enabled = controller.enabled
                with(targets) {
                    // Both targets get the same enabled flag, read once before either call.
                    first.setEnabled(enabled)
                    second.setEnabled(enabled)
                }
            }

            26 -> {
                // A null registration, context or receiver throws NullPointerException from the !!
                // operators instead of being skipped.
                val registration = this.c as ReceiverRegistration?
                (registration!!.context as Context?)!!.unregisterReceiver(registration.receiver as PlaybackReceiver?)
            }

            27 -> {
                // The play state is changed only while the receiver's state is enabled; a null
                // receiver throws.
                val receiver = this.c as PlaybackReceiver?
                if (receiver!!.state.enabled) {
                    receiver.listener.player.changePlayState(3, false)
                }
            }

            28 -> {
                val player = this.c as PlayerController
                val audioManager =
                    ProviderFactory.getAudioManager(player.context)
                // The new session id is stored on the dispatcher before the action is queued, so
                // code reading audioSessionId sees it at once.
                val integer: Int = audioManager.generateAudioSessionId()
                val dispatcher: EventDispatcher = player.eventDispatcher
                dispatcher.audioSessionId = integer
                val action = DeferredAction(dispatcher, integer, 0)
                val handlerWrapper = (dispatcher.handlerWrapper as HandlerWrapper)
                // Posting is skipped when the handler's looper thread has ended, so the action is
                // not queued to a dead thread.
                if (handlerWrapper.handler.getLooper().getThread().isAlive()) {
                    handlerWrapper.post(action)
                }
            }

            else -> {
                // Any b outside 0 to 28 falls here and is treated as a PlayerWrapper.
                val wrapper = this.c as PlayerWrapper
                wrapper.sendEvent(wrapper.currentEventTime(), 1028, EventCallback(24))
                // Listeners are released only after the event has been sent to them.
                wrapper.listeners.release()
            }
        }
    }
}
