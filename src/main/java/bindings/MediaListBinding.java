/*
 * Inflates the video list layout, checks that every required id is present, then wraps the root,
 * back button, ad banner, list and title in final fields. The nested banner is bound by
 * BannerAndExitBinding.bind from the ad_container view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.aldenex.android.tvremote.remote.controller.R;

/**
 * Holds final references to the media list screen's views, so a binding never changes which view a
 * field points to.
 */
public final class MediaListBinding {
    public final RelativeLayout rootView;
    public final ImageView image;
    public final BannerAndExitBinding adBanner;
    public final RecyclerView list;
    public final TextView title;

    public MediaListBinding(RelativeLayout rootView, ImageView image, BannerAndExitBinding adBanner, RecyclerView recyclerView, TextView title, int variant) {
        this.rootView = rootView;
        this.image = image;
        this.adBanner = adBanner;
        this.list = recyclerView;
        this.title = title;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The video list's layout (kind 2), bound the way the photo and audio screens bind theirs:
     * a missing view aborts with its resource name.
     */
    public static MediaListBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root
        // unattached, and the caller attaches it later.
        View view = inflater.inflate(R.layout.activity_videos_screen, null, false);
        // header_layout and toolbar are only checked, not kept, so removing either id from the
        // layout still makes inflation throw.
        int[] required = {R.id.header_layout, R.id.back_button, R.id.ad_container, R.id.recycler_view, R.id.toolbar, R.id.title};
        for (int id : required) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        // findViewById runs again for the views that are kept. The loop above already ensured none
        // of them returns null, and the casts assume the view types the layout declares.
        return new MediaListBinding((RelativeLayout) view, (ImageView) view.findViewById(R.id.back_button),
                BannerAndExitBinding.bind(view.findViewById(R.id.ad_container)), (RecyclerView) view.findViewById(R.id.recycler_view),
                (TextView) view.findViewById(R.id.title), 2);
    }
}
