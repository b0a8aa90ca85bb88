/*
 * Adapter for three selection lists, picked by mode. Modes 0 and 1 show NamedItem names in detail
 * rows and hold an ItemFilter in selected, which reads filtered as its source and replaces items
 * with its output. Mode 2 shows SelectableItem labels in cards and keeps the chosen items in
 * selected and the TaskDispatcher in listener. In that mode SelectionClickListener toggles the
 * items. setItems must run before the list is drawn, since every count and bind reads items.
 */
package app.selection;

import actions.ViewClickAction;

import app.device.DeviceSessionHelper;
import app.remote.click.TaskDispatcher;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.BackClickListener;

import com.aldenex.android.tvremote.remote.controller.R;

import java.util.ArrayList;
import java.util.List;

import prefs.PreferenceStore;
import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;

public final class SelectionAdapter extends RecyclerAdapter {
    public final int mode;
    /**
     * In modes 0 and 1 this holds an ItemFilter; in mode 2 it holds the list of chosen
     * SelectableItems.
     */
    public final Object selected;
    public final Activity activity;
    public final Context context;
    public List items;
    /**
     * In mode 2 this is the TaskDispatcher that SelectionClickListener reads; binding in modes 0
     * and 1 replaces it with a PreferenceStore.
     */
    public Object listener;
    /**
     * Unfiltered source list for modes 0 and 1, set together with items by setItems. Mode 2
     * binding stores a DeviceSessionHelper here instead, leaving listener untouched.
     */
    public Object filtered;

    public SelectionAdapter(Context context, Activity activity, TaskDispatcher shareListener) {
        this.mode = 2;
        this.selected = new ArrayList();
        this.activity = activity;
        this.listener = shareListener;
        this.context = context;
    }

    /**
     * Mode 1 gets a mode 2 filter, and any other value gets a mode 1 filter; both filter the same
     * way.
     */
    public SelectionAdapter(Context context, Activity activity, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.selected = new ItemFilter(this, 0);
                this.activity = activity;
                this.context = context;
                return;
            default:
                this.selected = new ItemFilter(this);
                this.activity = activity;
                this.context = context;
                return;
        }
    }

    @Override
    public final int itemCount() {
        // All modes count the shown rows, so a narrowed filter result shrinks the count.
        switch (mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void bindHolder(RecyclerHolder viewHolder, int position) {
        switch (mode) {
            case 0:
                RowHolder rowHolder = (RowHolder) viewHolder;
                // A new PreferenceStore for the context is built and stored on every bind.
                this.listener = new PreferenceStore(this.context, 2);
                rowHolder.titleView.setText(((NamedItem) this.items.get(position)).name);
                ViewClickAction clickAction = new ViewClickAction(6, this, rowHolder);
                viewHolder.itemView.setOnClickListener(clickAction);
                break;
            case 1:
                EntryHolder entryHolder = (EntryHolder) viewHolder;
                this.listener = new PreferenceStore(this.context, 2);
                entryHolder.titleView.setText(((NamedItem) this.items.get(position)).name);
                BackClickListener listener = new BackClickListener(this, 14);
                viewHolder.itemView.setOnClickListener(listener);
                break;
            default:
                CardHolder cardHolder = (CardHolder) viewHolder;
                this.filtered = new DeviceSessionHelper(this.context);
                cardHolder.titleView.setText(((SelectableItem) this.items.get(position)).label);
                // A recycled card takes the colour of the item it now shows.
                cardHolder.cardView.setCardBackgroundColor(this.context.getResources().getColor(
                        ((SelectableItem) this.items.get(position)).selected ? R.color.colorPrimaryDark : R.color.detailItemBackground));
                // The position is fixed at bind time; each rebind makes a new listener, so it
                // matches the row now shown.
                SelectionClickListener clickListener = new SelectionClickListener(this, position, cardHolder);
                cardHolder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public final RecyclerHolder createHolder(RecyclerView recyclerView) {
        View inflate;
        switch (mode) {
            case 0:
                inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.detail_item, recyclerView, false);
                RowHolder rowHolder = new RowHolder(inflate);
                rowHolder.titleView = inflate.findViewById(R.id.itemTitle);
                return rowHolder;
            case 1:
                inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.detail_item, recyclerView, false);
                EntryHolder entryHolder = new EntryHolder(inflate);
                entryHolder.titleView = inflate.findViewById(R.id.itemTitle);
                return entryHolder;
            default:
                inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_row, recyclerView, false);
                CardHolder cardHolder = new CardHolder(inflate);
                cardHolder.cardView = inflate.findViewById(R.id.card_view);
                cardHolder.titleView = inflate.findViewById(R.id.tv_title);
                return cardHolder;
        }
    }

    /**
     * Example: in mode 0, setItems(all) makes items and filtered the same list. A query then
     * points items at a narrower list while filtered still holds all, so clearing the query
     * restores every row.
     */
    public final void setItems(List items) {
        switch (mode) {
            case 0:
                this.items = items;
                this.filtered = items;
                return;
            case 1:
                this.items = items;
                this.filtered = items;
                return;
            default:
                this.items = items;
                // Only mode 2 redraws here; in modes 0 and 1 setItems leaves the redraw to a later
                // refresh().
                refresh();
                return;
        }
    }
}
