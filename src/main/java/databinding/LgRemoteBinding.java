/*
 * Inflates the LG remote layout and looks up its three tab icons, the frame that holds the pads,
 * and the number and menu pads. It hands them to the constructor in that order, so the remote's
 * click listeners reach each view by field.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aldenex.android.tvremote.remote.controller.R;

/**
 * View binding of activity_lg_remote: the views LgRemote's listeners switch and repaint.
 */
public final class LgRemoteBinding {
    public final RelativeLayout remoteLayout;
    public final ImageView numberTab;
    public final ImageView menuTab;
    public final ImageView touchTab;
    public final FrameLayout padContainer;
    public final LinearLayout numberPad;
    public final RelativeLayout menuPad;

    public LgRemoteBinding(RelativeLayout remoteLayout, ImageView numberTab, ImageView menuTab, ImageView touchTab,
            FrameLayout padContainer, LinearLayout numberPad, RelativeLayout menuPad) {
        this.remoteLayout = remoteLayout;
        this.numberTab = numberTab;
        this.menuTab = menuTab;
        this.touchTab = touchTab;
        this.padContainer = padContainer;
        this.numberPad = numberPad;
        this.menuPad = menuPad;
    }

    public static LgRemoteBinding inflate(LayoutInflater inflater) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_lg_remote, null, false);
        // The lookup order must match the constructor's parameter order. Each id is searched under
        // the root: a missing one leaves its field null, and a view of another type throws
        // ClassCastException.
        return new LgRemoteBinding(root, root.findViewById(R.id.lg_number_tab), root.findViewById(R.id.lg_menu_tab),
                root.findViewById(R.id.lg_touch_tab), root.findViewById(R.id.lg_pad_container),
                root.findViewById(R.id.lg_number_pad), root.findViewById(R.id.lg_menu_pad));
    }
}
