package app.remote.screens;

import android.view.View;
import android.widget.TextView;

import recycler.RecyclerHolder;

/**
 * languageName is not set here; the adapter fills it in right after inflating the row.
 */
public final class LanguageViewHolder extends RecyclerHolder {
    public TextView languageName;

    public LanguageViewHolder(View itemView) {
        super(itemView);
    }
}
