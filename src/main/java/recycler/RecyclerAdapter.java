/*
 * Bridges RecyclerView's adapter callbacks to three abstract methods, so subclasses never deal
 * with view types.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters: each adapter switches on its mode in itemCount, createHolder
 * and bindHolder, which RecyclerView reaches through the methods below.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerHolder> {
    public abstract int itemCount();

    public abstract RecyclerHolder createHolder(RecyclerView recyclerView);

    public abstract void bindHolder(RecyclerHolder holder, int position);

    @Override
    public int getItemCount() {
        return itemCount();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent passed in is the RecyclerView itself, and every row gets the same kind of
        // holder because viewType is ignored.
        return createHolder((RecyclerView) parent);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void refresh() {
        // Redraws every row. Call it after any change to the data, because no finer-grained notify
        // is ever sent.
        notifyDataSetChanged();
    }
}
