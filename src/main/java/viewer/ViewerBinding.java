/*
 * Holds the views of two screen layouts that share a root, a back button, an icon and a toolbar;
 * content and kind tell them apart. getRoot returns the root layout for setContentView.
 */
package viewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the photo viewer (content is the ViewPager, kind 8) and the video player
 * (content is the VideoView, kind 10): the two layouts differ only in that view.
 */
public final class ViewerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final View backButton;
    public final View icon;
    public final View toolbar;
    public final View content;
    /**
     * Tells which layout content came from, and so which type content really is.
     */
    public final int kind;

    /**
     * The constructor takes the narrow view types, but the fields are plain View, so users must
     * cast them back.
     */
    public ViewerBinding(RelativeLayout rootView, ImageView backButton, ImageView icon, RelativeLayout toolbar,
            View content, int kind) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.icon = icon;
        this.toolbar = toolbar;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
