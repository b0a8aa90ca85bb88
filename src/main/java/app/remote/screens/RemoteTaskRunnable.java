package app.remote.screens;

import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;

import tasks.DeferredAction;

/**
 * Runnable whose mode picks the work: 0 starts a device search for a SearchSmartTVClickListener (the
 * other modes were library internals, kept in src/excluded). The target must have the type its
 * mode expects, or the cast throws ClassCastException.
 */
public final class RemoteTaskRunnable implements Runnable {
    public final Object target;
    public int mode;

    public RemoteTaskRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SearchSmartTV activity = null;
                // isSearching is set before posting, so a second run cannot start another search
                // while one is active.
                if (!((SearchSmartTVClickListener) target).activity.isSearching) {
                    activity = ((SearchSmartTVClickListener) target).activity;
                    activity.isSearching = true;
                    MainThreadHandler.runOnMainThread(new DeferredAction(activity, 28));
                    return;
                }
                return;
        }
    }
}
