/*
 * Reads only the new scroll state. A fling sets imageLoader.pending, and every other state, idle
 * and touch scrolling alike, calls notifyWaiters to release held loads. onScroll does nothing, so
 * position changes alone never affect loading.
 */
package app.widget;

import android.widget.AbsListView;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuApps;

/**
 * Scrolling of the channel grid; kind 1 (RokuApps) holds icon loads back during a fling, so the
 * grid scrolls smoothly, and lets them go on when it stops.
 */
public final class GridScrollListener implements AbsListView.OnScrollListener {
    public final RokuApps activity;
    public final int kind;

    public GridScrollListener(RokuApps activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_FLING) {
            activity.imageLoader.pending = true;
        } else {
            activity.imageLoader.notifyWaiters();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
