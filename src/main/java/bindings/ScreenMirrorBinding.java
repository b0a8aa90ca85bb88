/*
 * Maps the mirroring hub's six option views to fields named for what each one opens, next to the
 * back button and the banner binding.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the screen-mirroring hub: the back button, the native-ad banner and the six
 * options, in the layout's id order (first_row, second_row, third_row, details_panel,
 * option_container, fifth_row).
 */
public final class ScreenMirrorBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView backButton;
    public final BannerAndExitBinding adBanner;
    /**
     * Typed View so that both the LinearLayout rows and the RelativeLayout container fit the same
     * kind of field.
     */
    public final View mirrorOption;
    public final View stopOption;
    public final View audioOption;
    public final View photoOption;
    public final View videoOption;
    public final View settingsOption;

    /**
     * The parameters follow the layout's id order, not the field order. The banner sits between
     * the third and fourth rows, and the seventh argument is a RelativeLayout. For example,
     * fourthRow goes to photoOption and optionContainer goes to videoOption.
     */
    public ScreenMirrorBinding(RelativeLayout rootView, ImageView backButton, LinearLayout firstRow,
            LinearLayout secondRow, LinearLayout thirdRow, BannerAndExitBinding adBanner, LinearLayout fourthRow,
            RelativeLayout optionContainer, LinearLayout fifthRow) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.adBanner = adBanner;
        this.mirrorOption = firstRow;
        this.stopOption = secondRow;
        this.audioOption = thirdRow;
        this.photoOption = fourthRow;
        this.videoOption = optionContainer;
        this.settingsOption = fifthRow;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
