/*
 * Holds final references to MyRemotes' back button, action area, empty view, list and seven tab
 * labels.
 */
package bindings;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of MyRemotes (layout 2131623974). The seven tabs are All and the six rooms
 * SaveRemote stores (Default, Bedroom, Living Room, Kitchen, Dining Hall, Office); a tab's text is
 * the room it filters by. emptyLayout is the "no remotes" view shown instead of the list.
 */
public final class MyRemotesBinding {
    public final ImageView backButton;
    public final RelativeLayout actionLayout;
    public final RelativeLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final TextView firstTab;
    public final TextView secondTab;
    public final TextView thirdTab;
    public final TextView fourthTab;
    public final TextView fifthTab;
    public final TextView sixthTab;
    public final TextView seventhTab;

    /**
     * The seven tab parameters come last and all share the TextView type, so only their order
     * decides which tab each field holds. firstTab is All, and the rest follow the room order
     * given above.
     */
    public MyRemotesBinding(RelativeLayout root, ImageView backButton, RelativeLayout actionLayout,
            RelativeLayout emptyLayout, RecyclerView recyclerView, TextView firstTab,
            TextView secondTab, TextView thirdTab, TextView fourthTab, TextView fifthTab,
            TextView sixthTab, TextView seventhTab) {
        this.backButton = backButton;
        this.actionLayout = actionLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
        this.fifthTab = fifthTab;
        this.sixthTab = sixthTab;
        this.seventhTab = seventhTab;
    }
}
