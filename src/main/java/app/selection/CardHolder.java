/*
 * Holder for SelectionAdapter mode 2 cards; SelectionAdapter assigns both views after inflation,
 * not the constructor.
 */
package app.selection;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.RecyclerHolder;

public final class CardHolder extends RecyclerHolder {
    public CardView cardView;
    public TextView titleView;

    public CardHolder(View view) {
        super(view);
    }
}
