/*
 * Keeps ad callbacks per activity and links them to a host that tracks activity windows. loadAd
 * records a callback for an activity. The first callback for an activity makes the host attach to
 * that activity's window, and later ones receive the layout info already cached on the oldest
 * entry for it. unregisterAd drops every entry holding a given callback and tells the host to
 * detach an activity once no entry for it remains. Both methods hold the same static lock, so
 * registration and removal never interleave.
 */
package app.ads.activity;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import app.concurrent.DispatchExecutor;
import app.lang.NoValue;
import app.layout.LayoutInfo;
import app.notification.ComponentHolder;
import app.registry.ActivityCallbackRegistry;

import app.util.EmptyItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class ActivityAdRegistry implements ActivityCallbackRegistry {

    public static volatile ActivityAdRegistry instance;
    /**
     * Static, so it serializes loadAd and unregisterAd across every registry instance, not only
     * within one.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    public final ActivityAdHost host;
    /**
     * Entries in registration order, so the first match for an activity is its oldest entry, which
     * loadAd reads the cache from. Iterators work on a snapshot, while the lock serializes every
     * add and remove done here.
     */
    public final CopyOnWriteArrayList entries;

    /**
     * With a null host the registry does nothing useful: loadAd answers with empty layout info and
     * unregisterAd returns at once.
     */
    public ActivityAdRegistry(ActivityAdHost activityAdHost) {
        this.host = activityAdHost;
        this.entries = new CopyOnWriteArrayList();
        if (activityAdHost != null) {
            // Registers a ComponentHolder built from this registry as the host's callback.
            activityAdHost.setCallback(new ComponentHolder(this, 29));
        }
    }

    @Override
    public final void loadAd(Context context, DispatchExecutor dispatchExecutor, com.applovin.impl.sdk.ad.d_2 callback) {
        // Only an Activity context can be registered. For any other context, result stays null and
        // the callback is answered at the end with empty layout info.
        Activity item = context instanceof Activity ? (Activity) context : null;
        Object result = null;
        EmptyItems emptyList = EmptyItems.INSTANCE;
        if (item != null) {
            lock.lock();
            try {
                ActivityAdHost host = this.host;
                // Without a host no window can be tracked, so the callback gets empty layout info
                // at once. The finally block still releases the lock on this early return.
                if (host == null) {
                    callback.accept(new LayoutInfo(emptyList));
                    return;
                } else {
                    CopyOnWriteArrayList array = this.entries;
                    boolean alreadyRegistered = false;
                    // Linear scan, using equals, for any existing entry of the same activity.
                    if (array == null || !array.isEmpty()) {
                        Iterator iterator = array.iterator();
                        while (true) {
                            if (iterator.hasNext()) {
                                if (((ActivityAdEntry) iterator.next()).activity.equals(item)) {
                                    alreadyRegistered = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    // The new entry is appended even when the activity is already known, so
                    // unregisterAd can later find it by its callback.
                    ActivityAdEntry newEntry = new ActivityAdEntry(item, dispatchExecutor, callback);
                    array.add(newEntry);
                    // The scan returns the oldest entry for this activity. Its cached layout, if
                    // any, is copied and delivered through the caller's executor. With nothing
                    // cached, the callback waits for the host.
                    if (alreadyRegistered) {
                        // Reuse the last result known for this activity
                        Iterator iterator = array.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                result = null;
                                break;
                            }
                            if (item.equals(((ActivityAdEntry) (result = iterator.next())).activity)) {
                                break;
                            }
                        }
                        // The new entry sits last and an older match exists, so the scan stops at
                        // the older one. For example, entries [A1, A2] plus the new A3 yields A1.
                        ActivityAdEntry activityAdEntry = (ActivityAdEntry) result;
                        if (activityAdEntry != null) {
                            result = activityAdEntry.cachedResult;
                        }
                        if (result != null) {
                            LayoutInfo cached = (LayoutInfo) result;
                            newEntry.cachedResult = cached;
                            // Delivered on the executor the caller asked for
                            newEntry.dispatchExecutor.execute(() -> newEntry.ad.accept(cached));
                        }
                    } else {
                        // First entry for this activity: the host must be attached to its window,
                        // which needs the window token from its layout attributes.
                        Window window = item.getWindow();
                        IBinder token = null;
                        if (window != null) {
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            if (attributes != null) {
                                token = attributes.token;
                            }
                        }
                        if (token != null) {
                            host.attachWindow(token, item);
                        } else {
                            // Wait until the window is attached to get its token
                            DecorAttachListener attachListener = new DecorAttachListener(host, item);
                            item.getWindow().getDecorView().addOnAttachStateChangeListener(attachListener);
                        }
                    }
                    // Marks the call as handled so the empty-result fallback below is skipped,
                    // whether or not a cached result was sent.
                    result = NoValue.INSTANCE;
                }
            } finally {
                lock.unlock();
            }
        }
        // Still null only when the context was not an Activity.
        if (result == null) {
            callback.accept(new LayoutInfo(emptyList));
        }
    }

    /**
     * Removes every entry whose callback is this exact object (compared by reference). It then
     * detaches each affected activity only if no entry remains for it. Example: entries [(A, c1),
     * (A, c2), (B, c1)]; unregistering c1 leaves [(A, c2)], so only B is detached.
     */
    @Override
    public final void unregisterAd(com.applovin.impl.sdk.ad.d_2 ad) {
        lock.lock();
        try {
            if (this.host == null) {
                return;
            }
            ArrayList array = new ArrayList();
            Iterator iterator = this.entries.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (((ActivityAdEntry) item).ad == ad) {
                    array.add(item);
                }
            }
            // Removing first is what lets the rescan below see only the entries that remain.
            this.entries.removeAll(array);
            Iterator iterator2 = array.iterator();
            while (iterator2.hasNext()) {
                Activity activity = ((ActivityAdEntry) iterator2.next()).activity;
                CopyOnWriteArrayList array2 = this.entries;
                boolean stillRegistered = false;
                if (array2 == null || !array2.isEmpty()) {
                    Iterator iterator3 = array2.iterator();
                    while (true) {
                        if (iterator3.hasNext()) {
                            if (((ActivityAdEntry) iterator3.next()).activity.equals(activity)) {
                                stillRegistered = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (!stillRegistered) {
                    ActivityAdHost host = this.host;
                    if (host != null) {
                        host.detachActivity(activity);
                    }
                }
            }
        } finally {
            lock.unlock();
        }
    }
}
