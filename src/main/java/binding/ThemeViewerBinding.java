/*
 * Stores the wallpaper preview's views and a kind number, and hands back the root layout.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the wallpaper preview: the apply button, the back image, the preview and the
 * toolbar. The int is the layout's number among R8's merged bindings.
 */
public final class ThemeViewerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * These fields are typed View although the constructor takes a Button and ImageViews, so
     * callers cast back before using widget-specific methods.
     */
    public final View button;
    public final View clickableImage;
    public final View previewImage;
    public final View container;
    public final int kind;

    public ThemeViewerBinding(RelativeLayout rootView, Button button, ImageView clickableImage, ImageView previewImage,
            RelativeLayout container, int kind) {
        this.rootView = rootView;
        this.button = button;
        this.clickableImage = clickableImage;
        this.previewImage = previewImage;
        this.container = container;
        this.kind = kind;
    }

    /**
     * The narrower RelativeLayout return type is allowed as a covariant override of
     * ViewBinding.getRoot.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
