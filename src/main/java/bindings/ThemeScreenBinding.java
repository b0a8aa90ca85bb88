/*
 * Gives the wallpaper picker's views typed fields, each looked up once by id. inflate builds the
 * layout detached, the constructor finds each view under the root, and getRoot hands the root back
 * for the caller to attach.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aldenex.android.tvremote.remote.controller.R;

/**
 * View binding of the wallpaper picker (ThemeActivity): the back button, the native-ad banner and
 * ten wallpapers, each an image inside a tappable frame.
 */
public final class ThemeScreenBinding {
    public final RelativeLayout rootView;
    /**
     * Typed as View, so the lookup succeeds whatever widget the layout uses for the back button.
     */
    public final View backButton;
    public final BannerAndExitBinding nativeAdLayout;
    public final ImageView rosesImage;
    public final ImageView beachImage;
    public final ImageView mountainsImage;
    public final ImageView lakeImage;
    public final ImageView milkyWayImage;
    public final ImageView sunsetImage;
    public final ImageView galaxyImage;
    public final ImageView porscheImage;
    public final ImageView skyImage;
    public final ImageView parrotImage;
    /**
     * Plain View fields, each paired with the image of the same name; only View's methods are
     * reachable through them.
     */
    public final View rosesFrame;
    public final View beachFrame;
    public final View mountainsFrame;
    public final View lakeFrame;
    public final View milkyWayFrame;
    public final View sunsetFrame;
    public final View galaxyFrame;
    public final View porscheFrame;
    public final View skyFrame;
    public final View parrotFrame;

    /**
     * Unlike SmartRemoteBinding, these lookups are unchecked: a missing id leaves its field null,
     * and it fails only when used. A view whose type differs from its field throws
     * ClassCastException at the assignment, because findViewById's result is cast to the field's
     * type.
     */
    public ThemeScreenBinding(RelativeLayout root) {
        rootView = root;
        backButton = root.findViewById(R.id.theme_back_button);
        nativeAdLayout = BannerAndExitBinding.bind(root.findViewById(R.id.ad_container));
        // Each image is looked up beside its frame. The order has no effect, since every lookup
        // reads the same finished tree.
        rosesImage = root.findViewById(R.id.theme_roses_image);
        rosesFrame = root.findViewById(R.id.theme_roses_frame);
        beachImage = root.findViewById(R.id.theme_beach_image);
        beachFrame = root.findViewById(R.id.theme_beach_frame);
        mountainsImage = root.findViewById(R.id.theme_mountains_image);
        mountainsFrame = root.findViewById(R.id.theme_mountains_frame);
        lakeImage = root.findViewById(R.id.theme_lake_image);
        lakeFrame = root.findViewById(R.id.theme_lake_frame);
        milkyWayImage = root.findViewById(R.id.theme_milky_way_image);
        milkyWayFrame = root.findViewById(R.id.theme_milky_way_frame);
        sunsetImage = root.findViewById(R.id.theme_sunset_image);
        sunsetFrame = root.findViewById(R.id.theme_sunset_frame);
        galaxyImage = root.findViewById(R.id.theme_galaxy_image);
        galaxyFrame = root.findViewById(R.id.theme_galaxy_frame);
        porscheImage = root.findViewById(R.id.theme_porsche_image);
        porscheFrame = root.findViewById(R.id.theme_porsche_frame);
        skyImage = root.findViewById(R.id.theme_sky_image);
        skyFrame = root.findViewById(R.id.theme_sky_frame);
        parrotImage = root.findViewById(R.id.theme_parrot_image);
        parrotFrame = root.findViewById(R.id.theme_parrot_frame);
    }

    public static ThemeScreenBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent; the layout's root must be a RelativeLayout or the
        // cast throws.
        return new ThemeScreenBinding((RelativeLayout) inflater.inflate(R.layout.activity_theme, null, false));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
