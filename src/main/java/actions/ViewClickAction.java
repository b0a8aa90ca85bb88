/*
 * Handles clicks from brand list rows and one dialog close icon: each instance keeps a kind, an
 * adapter and a holder, and onClick switches on kind. The list kinds read the tapped brand name
 * from the adapter's items at the holder's current position and start the matching remote or
 * search screen with a right-to-left slide; kind 7 dismisses the dialog passed as holder. Adapter
 * and holder are cast per kind, so they must match what their case expects, and any other kind
 * does nothing.
 */
package actions;

import android.view.View;
import android.app.Dialog;
import android.content.Intent;
import app.selection.ItemHolder;
import app.selection.ItemListAdapter;
import app.selection.NamedItem;
import app.selection.RowHolder;
import app.selection.SelectionAdapter;
import com.aldenex.android.tvremote.remote.controller.Activities.IrRemote;
import com.aldenex.android.tvremote.remote.controller.Activities.LgRemote;
import com.aldenex.android.tvremote.remote.controller.R;
import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;
import com.aldenex.android.tvremote.remote.controller.SmartTVConnectivity;

/**
 * Row clicks of the brand lists, the way R8 left them: the kind picks the list.
 */
public final class ViewClickAction implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    /**
     * For the list kinds this is the tapped row's holder; for kind 7 it is the Dialog to close.
     */
    public final Object holder;

    public ViewClickAction(int kind, Object adapter, Object holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: { // ItemListAdapter mode 1 (SearchDeviceIR brand)
                // Opens the IR remote for the tapped brand. The list closes: the remote's back
                // arrow starts it again (MultiTypeCallback 15).
                ItemListAdapter list = (ItemListAdapter) adapter;
                // The row's position is read at click time, so the name comes from whichever item
                // the holder shows then.
                String brand = ((NamedItem) list.items.get(((ItemHolder) holder).getAdapterPosition())).name;
                list.activity.startActivity(new Intent(list.activity,
                        IrRemote.class).putExtra("brand", brand));
                list.activity.overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                list.activity.finish();
                break;
            }
            case 6: { // SelectionAdapter mode 0 (SearchDevice brand)
                // The brands LgRemote serves over Wi-Fi open it, as the LG, Sony and Samsung
                // tiles above the list do; every other brand takes the Android TV tile's way,
                // which depends on whether a TV was connected before.
                SelectionAdapter list = (SelectionAdapter) adapter;
                // Example: "Samsung QLED" lowers to "samsung qled" and opens LgRemote with tv
                // "sam"; "Panasonic" matches no prefix and falls to the stored-connection check.
                String brand = ((NamedItem) list.items.get(((RowHolder) holder).getAdapterPosition())).name.toLowerCase();
                Intent intent;
                if (brand.startsWith("lg")) {
                    intent = new Intent(list.activity, LgRemote.class).putExtra("tv", "lg");
                } else if (brand.startsWith("sony")) {
                    intent = new Intent(list.activity, LgRemote.class).putExtra("tv", "sony");
                } else if (brand.startsWith("samsung")) {
                    intent = new Intent(list.activity, LgRemote.class).putExtra("tv", "sam");
                } else if (((prefs.PreferenceStore) list.listener).contains("Connection_Done")) {
                    intent = new Intent(list.activity, SearchSmartTV.class);
                } else {
                    intent = new Intent(list.activity, SmartTVConnectivity.class);
                }
                list.activity.startActivity(intent);
                list.activity.overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                // Unlike kind 5, the brand list is not finished, so Back returns to it.
                break;
            }
            case 7: // DeviceSessionHelper.showTvRequestDialog close icon (adapter is the helper)
                ((Dialog) holder).dismiss();
                break;
            default:
                break;
        }
    }
}
