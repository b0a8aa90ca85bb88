/*
 * Holds final references to the settings screen's views, including a nested banner binding and a
 * toggle switch.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Holds final references to the settings screen's views, with eight numbered rows between a details
 * panel and a footer panel.
 */
public final class SettingBinding {
    public final ImageView avatar;
    /**
     * A nested binding; the banner's parts are reached through its own fields.
     */
    public final BannerAndExitBinding adBanner;
    public final RelativeLayout titleRow;
    public final LinearLayout detailsPanel;
    /**
     * The rows are named by position only; which setting each one opens depends on the listener
     * the screen sets on it.
     */
    public final RelativeLayout rowOne;
    public final RelativeLayout rowTwo;
    public final RelativeLayout rowThree;
    public final RelativeLayout rowFour;
    public final RelativeLayout rowFive;
    public final RelativeLayout rowSix;
    public final RelativeLayout rowSeven;
    public final RelativeLayout rowEight;
    public final LinearLayout footerPanel;
    /**
     * This is the AppCompat SwitchCompat, not the platform Switch. It is a CompoundButton, so
     * checked-state listeners are attached through that API.
     */
    public final SwitchCompat toggleSwitch;

    /**
     * The eight row parameters share one type. Their order alone decides which field each layout
     * lands in.
     */
    public SettingBinding(RelativeLayout rootView, ImageView avatar, BannerAndExitBinding adBanner,
            RelativeLayout titleRow, LinearLayout detailsPanel,
            RelativeLayout rowOne, RelativeLayout rowTwo, RelativeLayout rowThree,
            RelativeLayout rowFour, RelativeLayout rowFive, RelativeLayout rowSix,
            RelativeLayout rowSeven, RelativeLayout rowEight,
            LinearLayout footerPanel, SwitchCompat toggleSwitch) {
        // Each parameter is copied into its matching field in declaration order, so a row passed
        // in the wrong slot shows up under another row's name.
        this.avatar = avatar;
        this.adBanner = adBanner;
        this.titleRow = titleRow;
        this.detailsPanel = detailsPanel;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.footerPanel = footerPanel;
        this.toggleSwitch = toggleSwitch;
    }
}
