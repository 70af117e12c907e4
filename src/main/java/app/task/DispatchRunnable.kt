/*
 * A Runnable whose run performs one deferred delivery chosen by kind, casting target and payload
 * to whatever that branch expects. Kinds 0 to 4 deliver results or errors to sinks, callbacks,
 * MaxAdPlacer or a ResultRegistry, 5 notifies subscriptions, and any other kind goes to ie1.a. If
 * the types don't match the kind, the cast fails when the runnable runs.
 */
package app.task

import android.app.Activity.RESULT_CANCELED
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import app.activity.ResultRegistry
import app.callback.ErrorCallback
import app.listener.PlaybackListener
import app.listener.Subscription
import app.notification.ComponentHolder
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import yads.fe1
import yads.ie1
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

class DispatchRunnable(
    val arg: Int,
    val target: Any,
    val payload: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
                0 -> {
                    (target as ResultSink).sink.onResult(arg, payload as Serializable)
                }
                1 -> {
                    (target as ErrorCallback).onError(arg, payload as PackageManager.NameNotFoundException)
                }
                2 -> {
                    MaxAdPlacer.b(target as MaxAdPlacer, arg, payload as Collection<*>)
                }
                3 -> {
                    val target = target as ResultRegistry
                    val v = ((payload as ComponentHolder).value) as Serializable
                    // arg is a request code; a code missing from codeToKey drops the result with
                    // no effect.
                    val key = target.codeToKey[arg]
                    if (key != null) {
                        val callback = target.keyToInfo[key]?.callback
                        // With no callback yet, the value waits in pendingResults. Otherwise it is
                        // delivered only if the key was still in dispatchable, so each key fires
                        // at most once.
                        if (callback == null) {
                            target.pendingKeys.remove(key)
                            target.pendingResults[key] = v
                        } else if (target.dispatchable.remove(key)) {
                            callback.onResult(v)
                        }
                    }
                }
                4 -> {
                    // A failed IntentSender launch is reported as RESULT_CANCELED, with the
                    // exception attached as an extra.
                    val intent = (Intent()
                            .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"))
                            .putExtra(
                                "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", payload as IntentSender.SendIntentException)
                    (target as ResultRegistry).dispatchResult(arg, RESULT_CANCELED, intent)
                }
                5 -> {
                    val playbackListener = payload as PlaybackListener
                    for (element in (target as CopyOnWriteArraySet<Subscription>)) {
                        // Cancelled subscriptions are skipped. With arg -1 the handler gets no
                        // code, but the subscription is still marked delivered and passed to
                        // playbackListener.
                        if (!element.cancelled) {
                            if (arg != -1) {
                                (element.handler).onCode(arg)
                            }
                            element.delivered = true
                            playbackListener.invoke(element.value)
                        }
                    }
                }
                else -> {
                    val kNumber = arg
                    ie1.a(
                            target as CopyOnWriteArraySet<*>, kNumber, payload as fe1)
                }
            }
    }
}
