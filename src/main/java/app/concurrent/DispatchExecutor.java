/*
 * Runs each task either on the calling thread or on the shared main-thread executor, as chosen by
 * the mode fixed at construction.
 */
package app.concurrent;

import app.services.AppServices;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    public final int mode;

    public DispatchExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Mode 0 runs the task synchronously before execute returns; any other mode hands it to
        // the main-thread executor from AppServices.
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            default:
                AppServices.get().threadPools.mainThread.execute(runnable);
                return;
        }
    }
}
