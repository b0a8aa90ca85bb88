/*
 * Concrete ViewHolder that only wraps the row's root view, so adapters can build rows directly.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the app's lists.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {
    public RecyclerHolder(View itemView) {
        super(itemView);
    }
}
