/*
 * Packs a mode, an int and three objects so one Runnable can carry one of three jobs. Mode 0 binds
 * a downloaded animation's video into a list item's VideoView and resumes it from the position the
 * adapter saved for that row. Mode 1 forwards all four values to a method of the target's class.
 * Any other mode runs an upload pass for a transport context: it cleans up stored events, then
 * uploads or schedules, and onDone runs at the end in every case.
 */
package animation.download;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.VideoView;

import app.cache.AnimationsDownloaded;

import exo.ScheduleTask;

import scheduling.Uploader;
import scheduling.WorkScheduler;

import store.EventStore;
import store.SqliteEventStore;

import sync.SynchronizationException;
import sync.SynchronizationGuard;

import transport.TransportContext;

import work.VariantCallback;

public final class TaskRunnable
        implements
        Runnable {
    public final int mode;
    public final Object payload;
    public final Object target;
    /**
     * Adapter row in mode 0; in the upload branch it is passed as the attempt count to
     * performUpload and to the schedulers.
     */
    public final int index;
    public final Object callback;

    /**
     * Arguments come in the order target, payload, index, callback, mode.
     */
    public TaskRunnable(
            final Object object,
            final Object object2,
            final int n,
            final Object object3,
            final int mode
    ) {
        this.mode = mode;
        this.target = object;
        this.payload = object2;
        this.index = n;
        this.callback = object3;
    }

    /**
     * Mode 0 form: the holder is the target, the item is the payload and the adapter is the
     * callback.
     */
    public TaskRunnable(
            final ItemHolder holder,
            final AnimationsDownloaded item,
            final AnimationsAdapter adapter,
            final int index
    ) {
        this.mode = 0;
        this.target = holder;
        this.payload = item;
        this.callback = adapter;
        this.index = index;

    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final Object callback = this.callback;
        final int index = this.index;
        final Object payload = this.payload;
        final Object target = this.target;
        switch (mode) {
            case 0: {
                final ItemHolder itemHolder = (ItemHolder) target;
                final AnimationsDownloaded btns = (AnimationsDownloaded) payload;
                final AnimationsAdapter adapter = (AnimationsAdapter) callback;
                final int position = index;
                try {
                    final VideoView mediaView = (VideoView) itemHolder.binding.mediaView;
                    final String videoUrl = btns.getVideoUrl();
                    // A null URL passes a null URI to setVideoURI instead of calling Uri.parse on
                    // null.
                    mediaView.setVideoURI(videoUrl != null ? Uri.parse(videoUrl) : null);
                    // A row with no saved position starts at 0. For example, no entry for row 3
                    // gives 0, while an entry of 4200 gives 4200.
                    final Long n3 = (Long) adapter.videoPositions.get(position);
                    final long longValue = (n3 != null ? n3 : 0L);

                    // Mode 0 of the listener mutes, loops, seeks to the saved position and starts
                    // playback.
                    mediaView.setOnPreparedListener(new VideoPreparedListener(longValue, 0));
                    mediaView.setOnErrorListener(new VideoErrorListener());
                } catch (Exception e) {
                    // Any exception while binding is printed and swallowed, so run returns
                    // normally.
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                com.applovin.impl.sdk.l_2.a((com.applovin.impl.sdk.l_2) target, (String) payload, index, (String) callback);
                return;
            }
            default: {
                final TransportContext transportContext = (TransportContext) payload;
                int attempt = index;
                final Runnable onDone = (Runnable) callback;
                final Uploader uploader = (Uploader) target;
                final SynchronizationGuard guard = uploader.guard;
                // Clean up stored events, then upload now when online or reschedule otherwise
                try {
                    final EventStore eventStore = uploader.eventStore;
                    final VariantCallback cleanUp = new VariantCallback(eventStore, 21);
                    ((SqliteEventStore) guard).runCriticalSection(cleanUp);
                    // With no active network, or one that is not connected, the pass goes to the
                    // schedule branch instead of uploading.
                    final NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity"))
                            .getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        uploader.performUpload(transportContext, attempt);
                    } else {
                        final ScheduleTask scheduleTask = new ScheduleTask(uploader, transportContext, attempt, 1);
                        ((SqliteEventStore) guard).runCriticalSection(scheduleTask);
                    }
                } catch (final SynchronizationException e) {
                    final WorkScheduler workScheduler = uploader.workScheduler;
                    // A SynchronizationException from anywhere in the try reschedules with the
                    // attempt raised by one, passing false as the last flag; for example, attempt
                    // 2 is scheduled as 3.
                    attempt++;
                    workScheduler.schedule(transportContext, attempt, false);
                } finally {
                    // Runs whether the pass uploaded, scheduled or threw; exceptions other than
                    // SynchronizationException still propagate after onDone.
                    onDone.run();
                }
                return;
            }
        }
    }
}
