/*
 * Feeds a ViewPager one full-size ImageView per photo path; pages are built on demand and removed
 * when the pager drops them.
 */
package mirror;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.aldenex.android.tvremote.remote.controller.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One page per photo path, each shown whole in an ImageView loaded by Glide.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    /**
     * Both fields must be set by the caller before the pager asks for pages; a null list counts as
     * zero pages.
     */
    public Context context;
    public ArrayList<String> items;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its ImageView itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The placeholder background shows until Glide's load finishes, and stays visible around
        // the image because FIT_CENTER keeps the aspect ratio.
        page.setBackgroundResource(R.drawable.media_thumb_placeholder);
        Glide.with(context).load(items.get(position)).into(page);
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned; the pager may build it again later.
        container.removeView((View) object);
    }
}
