/*
 * Adapter for two single-title lists, chosen by constructor. Mode 0 shows SelectableItem labels in
 * card rows, hands clicks to BackClickListener and keeps the ScreenCallback in filter. Mode 1
 * shows NamedItem names in detail rows and hands clicks to ViewClickAction. It keeps an ItemFilter
 * in filter, which reads allItems and writes back items. items must be set before the list asks
 * for its count.
 */
package app.selection;

import actions.ViewClickAction;

import app.device.DeviceSessionHelper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import base.BackClickListener;

import listener.ScreenCallback;
import com.aldenex.android.tvremote.remote.controller.R;

import java.util.List;

import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;

public final class ItemListAdapter extends RecyclerAdapter {
    public final int mode;
    public final Object filter;
    public final Activity activity;
    public final Context context;
    /**
     * Rows currently shown; ItemFilter replaces it with each filtered result.
     */
    public List items;
    /**
     * Source list for the mode 0 ItemFilter; in this adapter's mode 0, each bind overwrites it
     * with a DeviceSessionHelper.
     */
    public Object allItems;

    public ItemListAdapter(Context context, Activity activity, ScreenCallback iBundleListener) {
        this.mode = 0;
        this.activity = activity;
        this.context = context;
        this.filter = iBundleListener;
    }

    public ItemListAdapter(Context context, Activity activity) {
        this.mode = 1;
        this.filter = new ItemFilter(this);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final int itemCount() {
        // Both modes count the shown rows, so a narrowed filter result shrinks the count; items
        // must not be null here.
        switch (mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void bindHolder(RecyclerHolder viewHolder, int position) {
        switch (mode) {
            case 0:
                SingleTextHolder holder = (SingleTextHolder) viewHolder;
                // A new DeviceSessionHelper for the context is built and stored on every bind,
                // replacing the one before.
                this.allItems = new DeviceSessionHelper(this.context);
                holder.titleView.setText(((SelectableItem) this.items.get(position)).label);
                BackClickListener listener = new BackClickListener(this, 13);
                viewHolder.itemView.setOnClickListener(listener);
                break;
            default:
                ItemHolder holder2 = (ItemHolder) viewHolder;
                holder2.titleView.setText(((NamedItem) this.items.get(position)).name);
                ViewClickAction clickListener = new ViewClickAction(5, this, holder2);
                viewHolder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public final RecyclerHolder createHolder(RecyclerView recyclerView) {
        switch (mode) {
            case 0:
                // Mode 0 inflates the card row layout but keeps only the title view in the holder.
                View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_row, recyclerView, false);
                SingleTextHolder holder = new SingleTextHolder(view);
                CardView cardView = view.findViewById(R.id.card_view);
                holder.titleView = view.findViewById(R.id.tv_title);
                return holder;
            default:
                View view2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.detail_item, recyclerView, false);
                ItemHolder holder1 = new ItemHolder(view2);
                holder1.titleView = view2.findViewById(R.id.itemTitle);
                return holder1;
        }
    }
}
