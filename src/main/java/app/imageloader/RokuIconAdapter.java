/*
 * Fills a list of channel icons, one ImageView per ChannelEntry, loading each icon from the paired
 * device's "/query/icon/" address. getView first looks up the loader's bitmap cache by URL. On a
 * miss it shows a placeholder AsyncDrawable that holds a new BitmapLoadTask and runs that task on
 * LoaderTask.threadPool. A view recycled for a different URL has its earlier task cancelled, while
 * a task already loading the same URL is left to finish.
 */
package app.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.PairRoku;
import com.aldenex.android.tvremote.remote.controller.R;

import app.model.ChannelEntry;

import java.util.ArrayList;
import java.util.List;

public final class RokuIconAdapter extends ArrayAdapter {
   
    public final  IconLoader loader;
    public final  List items;
    /**
     * Height that each icon view is checked against in getView; a view whose layout height differs
     * gets the shared layoutParams reapplied.
     */
    public int targetHeight=0;

    
    public  final Context context;
    public int numColumns;
    /**
     * Created with -1 (MATCH_PARENT) for both width and height, and shared by every icon view.
     */
    public FrameLayout.LayoutParams layoutParams;
  
    public RokuIconAdapter(Context context,  IconLoader loader, ArrayList items) {
        super(context, R.layout.list_devices, items);
        this.numColumns = 0;
        this.context = context;
        this.loader = loader;
        this.items = items;
        this.layoutParams = new FrameLayout.LayoutParams(-1, -1);
    }
    
    /**
     * Until numColumns is set to nonzero, the list reports no rows even when items is filled.
     */
    @Override
    public final int getCount() {
        if (this.numColumns == 0) {
            return 0;
        }
        return this.items.size();
    }
    
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        ImageViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its
        // ImageView is kept in a holder stored as the view tag, which later recycled rows read
        // back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_async_image_view, null);
            holder = new ImageViewHolder();
            (holder.imageView = (ImageView)convertView.findViewById(R.id.roku_icon)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setLayoutParams(this.layoutParams);
            convertView.setTag(holder);
        }
        else {
            holder = (ImageViewHolder)convertView.getTag();
        }   
        if (holder.imageView.getLayoutParams().height != this.targetHeight) {           
            holder.imageView.setLayoutParams(this.layoutParams);            
        }
        // Items must be ChannelEntry objects; any other type throws ClassCastException here.
        final String iconId = ((ChannelEntry)this.getItem(position)).id;
        String url = "";
        // If reading the device info throws, url stays the empty string and is still used below as
        // both the cache key and the load address.
        try {
            url = PairRoku.deviceInfo.baseUrl + "/query/icon/" + iconId;
        }
        catch (Exception ignored) {
        }
        final ImageView imageView = holder.imageView;
        final IconLoader loader = this.loader;
        if (url == null) {
            return convertView;
        }
        final ImageCacheHolder cache = (ImageCacheHolder)loader.cache;
        BitmapDrawable drawable;
        // With no cache or no bitmap map, every call takes the loading path below.
        if (cache != null && cache.bitmaps != null) {
            drawable = cache.bitmaps.get(url);
        }
        else {
            drawable = null;
        }
        if (drawable != null) {
             imageView.setImageDrawable(drawable);
        }
        else {
            BitmapLoadTask bitmapWorkerTask = null;
            int sameUrlLoading = 0;
            if (imageView != null) {
                final Drawable current = imageView.getDrawable();
                // Only a placeholder set by an earlier getView on this view carries a task to
                // check.
                if (current instanceof AsyncDrawable) {
                    bitmapWorkerTask = ((AsyncDrawable)current).task.get();
                }
            }
            // a task already loading the same url is left running, any other one is cancelled
            if (bitmapWorkerTask != null) {
                final Object key = bitmapWorkerTask.key;
                if (key == null || !key.equals(url)) {
                    bitmapWorkerTask.cancelled.set(true);
                    bitmapWorkerTask.task.cancel(true);
                }
                else {
                    sameUrlLoading = 1;
                }
            }
            // Returning here keeps the current placeholder, so the running task can still fill
            // this view.
            if (sameUrlLoading != 0) {
                return convertView;
            }
            final BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(loader, url, imageView);
            // The placeholder is attached before the task starts, so a later getView on this
            // recycled view finds the task through the AsyncDrawable check above.
            imageView.setImageDrawable(new AsyncDrawable((Resources)loader.resources, loader.loadingBitmap, bitmapLoadTask));
            bitmapLoadTask.executeOnExecutor(LoaderTask.threadPool, new Void[0]);
        }
        return convertView;
    }
}
