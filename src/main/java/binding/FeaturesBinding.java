/*
 * Holds final references to the home screen's views, so the activity reads each view from a field
 * instead of searching by id. The constructor copies every parameter into the field of the same
 * name, and getRoot returns the top layout.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bindings.BannerAndExitBinding;

/**
 * View binding of the home screen (FeaturesActivity). The constructor takes the views in the
 * order of their ids, the way FeaturesActivity looks them up; the fields name what each one is.
 */
public final class FeaturesBinding implements ViewBinding {
    public final RelativeLayout rootView;
    // The "All Remotes" tile.
    public final RelativeLayout thirdButton;
    // The toolbar's FAQ button.
    public final ImageView firstButton;
    // The theme tile.
    public final ImageView firstIcon;
    // The icon before the saved-remotes title.
    public final ImageView iconView;
    // The premium crown.
    public final ImageView premiumImage;
    // The toolbar's theme button.
    public final ImageView secondButton;
    // The LG tile.
    public final ImageView secondIcon;
    /**
     * A nested binding for the included native-ad banner rather than a plain view, so the banner's
     * parts are reached through its own fields.
     */
    public final BannerAndExitBinding adLayout;
    // The saved-remotes title, shown only when there are some.
    public final TextView titleText;
    // Shown instead of the list when no remote is saved.
    public final RelativeLayout emptyLayout;
    // The AC remote tile.
    public final ImageView thirdIcon;
    /**
     * The saved-remotes list; this class only keeps the reference, and the screen decides when the
     * list or emptyLayout is visible.
     */
    public final RecyclerView recyclerView;
    // The Tools row.
    public final LinearLayout firstRow;
    // The Settings row.
    public final LinearLayout secondRow;
    /**
     * The top bar of the screen, stored next to appTitle.
     */
    public final RelativeLayout toolbar;
    public final TextView appTitle;

    /**
     * Many neighbouring parameters share a type (seven ImageViews and four RelativeLayouts), so
     * arguments given in the wrong order still compile and land in the wrong fields. Callers must
     * follow the id order described above.
     */
    public FeaturesBinding(RelativeLayout rootView, RelativeLayout thirdButton, ImageView firstButton,
            ImageView firstIcon, ImageView iconView, ImageView premiumImage, ImageView secondButton,
            ImageView secondIcon, BannerAndExitBinding adLayout, TextView titleText, RelativeLayout emptyLayout,
            ImageView thirdIcon, RecyclerView recyclerView, LinearLayout firstRow, LinearLayout secondRow,
            RelativeLayout toolbar, TextView appTitle) {
        this.rootView = rootView;
        this.thirdButton = thirdButton;
        this.firstButton = firstButton;
        this.firstIcon = firstIcon;
        this.iconView = iconView;
        this.premiumImage = premiumImage;
        this.secondButton = secondButton;
        this.secondIcon = secondIcon;
        this.adLayout = adLayout;
        this.titleText = titleText;
        this.emptyLayout = emptyLayout;
        this.thirdIcon = thirdIcon;
        this.recyclerView = recyclerView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.toolbar = toolbar;
        this.appTitle = appTitle;
    }

    /**
     * Returns the layout passed first to the constructor; nothing is built or looked up here.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
