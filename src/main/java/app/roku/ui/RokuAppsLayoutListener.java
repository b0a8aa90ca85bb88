/*
 * One-shot layout listener that sizes the apps grid once its width is known. It stores a column
 * count and a square thumbnail size in the adapter and in the adapter's BitmapCache.
 */
package app.roku.ui;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;

import app.imageloader.RokuIconAdapter;
import app.misc.BitmapCache;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuApps;

public final class RokuAppsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RokuApps activity;
    public final GridView gridView;

    public RokuAppsLayoutListener(RokuApps activity, GridView gridView) {
        this.activity = activity;
        this.gridView = gridView;
    }

    @Override
    public void onGlobalLayout() {
        RokuApps rokuApps = activity;
        // numColumns is 0 until a column count has been stored. After that, later layouts change
        // nothing.
        if (rokuApps.adapter.numColumns == 0) {
            GridView gridView = this.gridView;
            // Each column takes thumbWidth plus thumbHeight, so a 1080-pixel grid with values of
            // 100 and 20 gives 1080 / 120 = 9 columns.
            int cols = (int) Math.floor(gridView.getWidth() / (rokuApps.thumbWidth + rokuApps.thumbHeight));
            if (cols > 0) {
                int width = gridView.getWidth();
                // The thumbnail size is a column's width minus thumbHeight: 1080 / 9 - 20 = 100,
                // which is then used for both loader dimensions.
                int newH = (width / cols) - rokuApps.thumbHeight;
                RokuIconAdapter adapter = rokuApps.adapter;
                adapter.numColumns = cols;
                // Views are rebound only when the size changed, and -1 makes each cell fill its
                // width.
                if (newH != adapter.targetHeight) {
                    adapter.targetHeight = newH;
                    adapter.layoutParams = new FrameLayout.LayoutParams(-1, adapter.targetHeight);
                    BitmapCache loader = adapter.loader;
                    loader.targetWidth = newH;
                    loader.targetHeight = newH;
                    adapter.notifyDataSetChanged();
                }
                // The listener is removed only after a positive column count, so a zero-width
                // first pass leaves it in place for the next layout.
                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
