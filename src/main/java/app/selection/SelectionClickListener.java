/*
 * Click handler for one card in a mode 2 SelectionAdapter. It flips the bound item's selected
 * flag, recolours the card to match, and adds or removes the item in the adapter's selected list.
 * It then sets the activity's binding view f to "Done" when anything is chosen and "Skip"
 * otherwise.
 */
package app.selection;

import app.remote.click.TaskDispatcher;

import android.view.View;
import android.widget.TextView;

import com.aldenex.android.tvremote.remote.controller.Activities.SelectionActivity;
import com.aldenex.android.tvremote.remote.controller.R;

import java.util.ArrayList;

public final class SelectionClickListener implements View.OnClickListener {

    public final SelectionAdapter adapter;
    public final int position;
    public final CardHolder holder;

    public SelectionClickListener(SelectionAdapter adapter, int position, CardHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    // Toggles the item's selection, recolours its card and updates the activity's button label.
    @Override
    public final void onClick(View view) {

        if (((SelectableItem) adapter.items.get(position)).selected) {
            holder.cardView.setCardBackgroundColor(adapter.context.getResources().getColor(R.color.detailItemBackground));
            ((SelectableItem) adapter.items.get(position)).selected = false;
            // indexOf uses equals, which SelectableItem does not override, so it finds the same
            // object added on selection; the guard skips the removal if it is absent.
            int indexOf = ((ArrayList) adapter.selected).indexOf(adapter.items.get(position));
            if (indexOf >= 0) {
                ((ArrayList) adapter.selected).remove(indexOf);
            }
        } else {
            holder.cardView.setCardBackgroundColor(adapter.context.getResources().getColor(R.color.colorPrimaryDark));
            ((SelectableItem) adapter.items.get(position)).selected = true;
            ((ArrayList) adapter.selected).add((SelectableItem) adapter.items.get(position));
        }
        // listener must still hold the TaskDispatcher from the mode 2 constructor; its target is
        // cast to SelectionActivity.
        TaskDispatcher dispatcher = (TaskDispatcher) adapter.listener;
        ArrayList selectedItems = (ArrayList) adapter.selected;
        // Example: choosing two cards gives size 2 and "Done"; deselecting both gives size 0 and
        // "Skip".
        if (selectedItems.size() > 0) {
            ((TextView) ((SelectionActivity) dispatcher.target).binding.f).setText("Done");
        } else {
            ((TextView) ((SelectionActivity) dispatcher.target).binding.f).setText("Skip");
        }
    }
}
