/*
 * Backs the RecyclerViews of the saved-remote lists and the media screens, with kind fixed at
 * construction choosing both the row layout in createHolder and how bindHolder fills it. The
 * caller hands over a list through setItems or submitList, and itemCount and bindHolder then read
 * it by position. Every bound row gets a RowClickListener that holds this adapter and the row's
 * position, so the click later reads the item back from devices and the activity from here.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TvDevice;
import app.selection.DetailHolder;

import com.aldenex.android.tvremote.remote.controller.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mirror.AudioItem;

import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;

/**
 * The lists of the remotes saved in Room (kind 4 on the home screen, kind 5 on MyRemotes) and of
 * the media screens; the kind picks the row. A saved-remote row opens that remote after the ad
 * gate (RowClickListener mode 7, then app/remote/click/TaskDispatcher's default kind).
 */
public final class DeviceListAdapter extends RecyclerAdapter {
    /**
     * Read on every create and bind, so one adapter serves one kind only; any value other than 0
     * to 3 gets the saved-remote row.
     */
    public final int kind;
    public final Context context;
    public final Activity activity;
    /**
     * The element type has to match kind: AudioItem for 0, a String path or URL for 1 to 3,
     * TvDevice for 4 and 5; any other type fails with a ClassCastException in bindHolder.
     */
    public List devices = new ArrayList();

    public DeviceListAdapter(Context context, Activity activity, int kind) {
        this.context = context;
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Keeps the caller's list object rather than a copy made here, so later changes to that list
     * show up on the next refresh.
     */
    public void setItems(List items) {
        this.devices = items;
        refresh();
    }

    // The media screens' name for setItems.
    public void submitList(List items) {
        setItems(items);
    }

    @Override
    public int itemCount() {
        return devices.size();
    }

    @Override
    public RecyclerHolder createHolder(RecyclerView recyclerView) {
        switch (kind) {
            case 0: // AudioScreen: a track's name (mirror.AudioItem)
                return new RecyclerHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_media_audio, recyclerView, false));
            case 1: // ImagesScreen: a photo's path
            case 2: // VideosScreen: a video's path
                return new RecyclerHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_media_grid, recyclerView, false));
            case 3: // ThemeDetails: a wallpaper's url
                return new RecyclerHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_theme_wallpaper, recyclerView, false));
            // Kinds 4 and 5: a saved remote, its name over its room.
            default:
                View row = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_saved_remote, recyclerView, false);
                // The two text views are looked up once here, so bindHolder only sets their text
                // on each rebind.
                DetailHolder holder = new DetailHolder(row);
                holder.titleView = row.findViewById(R.id.remoteName);
                holder.subtitleView = row.findViewById(R.id.remoteRoom);
                return holder;
        }
    }

    @Override
    public void bindHolder(RecyclerHolder viewHolder, int position) {
        switch (kind) {
            case 0:
                ((TextView) viewHolder.itemView.findViewById(R.id.media_title)).setText(((AudioItem) devices.get(position)).title);
                // The position is captured now and read again when the row is clicked, so the list
                // must still hold that item at that index then.
                viewHolder.itemView.setOnClickListener(new RowClickListener(this, position, 0));
                break;
            case 1:
            case 2:
            case 3:
                // Glide shows the cell's placeholder until the thumbnail loads, or when it cannot.
                Glide.with(context).load((String) devices.get(position)).into((ImageView) viewHolder.itemView.findViewById(R.id.media_thumb));
                // The click mode equals the kind for 1 to 3, so RowClickListener can tell a photo,
                // a video and a wallpaper apart.
                viewHolder.itemView.setOnClickListener(new RowClickListener(this, position, kind));
                break;
            default:
                // The cast holds because createHolder's default branch builds a DetailHolder for
                // these same kinds.
                DetailHolder holder = (DetailHolder) viewHolder;
                TvDevice device = (TvDevice) devices.get(position);
                holder.titleView.setText(device.remoteName);
                holder.subtitleView.setText(device.room);
                // Mode 7 sends the click through TaskDispatcher rather than back to
                // RowClickListener.onAction.
                holder.itemView.setOnClickListener(new RowClickListener(this, position, 7));
                break;
        }
    }
}
