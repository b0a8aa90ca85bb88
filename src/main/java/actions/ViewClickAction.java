package actions;

import android.view.View;

/**
 * Row clicks of the brand lists, the way R8 left them: the kind picks the list.
 */
public final class ViewClickAction implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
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
                app.selection.ItemListAdapter list = (app.selection.ItemListAdapter) adapter;
                String brand = ((app.selection.NamedItem) list.items.get(((app.selection.ItemHolder) holder).getAdapterPosition())).name;
                list.activity.startActivity(new android.content.Intent(list.activity,
                        com.aldenex.android.tvremote.remote.controller.Activities.IrRemote.class).putExtra("brand", brand));
                list.activity.overridePendingTransition(com.aldenex.android.tvremote.remote.controller.R.anim.slide_in_right,
                        com.aldenex.android.tvremote.remote.controller.R.anim.slide_out_left);
                list.activity.finish();
                break;
            }
            case 6: { // SelectionAdapter mode 0 (SearchDevice brand)
                // The brands LgRemote serves over Wi-Fi open it, as the LG, Sony and Samsung
                // tiles above the list do; every other brand takes the Android TV tile's way,
                // which depends on whether a TV was connected before.
                app.selection.SelectionAdapter list = (app.selection.SelectionAdapter) adapter;
                String brand = ((app.selection.NamedItem) list.items.get(((app.selection.RowHolder) holder).getAdapterPosition())).name.toLowerCase();
                android.content.Intent intent;
                if (brand.startsWith("lg")) {
                    intent = new android.content.Intent(list.activity, com.aldenex.android.tvremote.remote.controller.Activities.LgRemote.class).putExtra("tv", "lg");
                } else if (brand.startsWith("sony")) {
                    intent = new android.content.Intent(list.activity, com.aldenex.android.tvremote.remote.controller.Activities.LgRemote.class).putExtra("tv", "sony");
                } else if (brand.startsWith("samsung")) {
                    intent = new android.content.Intent(list.activity, com.aldenex.android.tvremote.remote.controller.Activities.LgRemote.class).putExtra("tv", "sam");
                } else if (((prefs.PreferenceStore) list.listener).contains("Connection_Done")) {
                    intent = new android.content.Intent(list.activity, com.aldenex.android.tvremote.remote.controller.SearchSmartTV.class);
                } else {
                    intent = new android.content.Intent(list.activity, com.aldenex.android.tvremote.remote.controller.SmartTVConnectivity.class);
                }
                list.activity.startActivity(intent);
                list.activity.overridePendingTransition(com.aldenex.android.tvremote.remote.controller.R.anim.slide_in_right,
                        com.aldenex.android.tvremote.remote.controller.R.anim.slide_out_left);
                break;
            }
            case 7: // DeviceSessionHelper.showThemeDialog close icon (adapter is the helper)
                ((android.app.Dialog) holder).dismiss();
                break;
            default:
                break;
        }
    }
}
