/*
 * Runnable that holds an owning logger plus before and after state snapshots and applies them when
 * run: it applies the previous state, resets unless a feature flag is on, updates state with the
 * end time, then reports the change from previous to next.
 */
package app.services;

import com.google.android.gms.internal.measurement.s3_2;

public final class DeferredUpdate implements Runnable {
    public final StateSnapshot previousState;
    public final long startTime;
    public final long endTime;
    public final boolean enabled;
    public final StateSnapshot nextState;
    public final EventLogger owner;

    public DeferredUpdate(EventLogger owner, StateSnapshot previousState, long startTime, long endTime, boolean enabled, StateSnapshot nextState) {
        this.previousState = previousState;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.nextState = nextState;
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.applyState(previousState);
        s3_2.a();
        // The reset with startTime runs only while the deferred-reset flag is off, and it always
        // comes before updateState and the change notification.
        if (!owner.config().isEnabled(null, FeatureFlags.deferredResetFlag)) {
            owner.reset(false, startTime);
        }
        EventLogger.updateState(owner, previousState, endTime, true, enabled);
        EventLogger.notifyStateChanged(owner, previousState, nextState);
    }
}
