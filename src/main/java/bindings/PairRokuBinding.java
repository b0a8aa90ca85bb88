/*
 * Holds final references to the pairing screen's views, including a nested native-ad banner
 * binding and two Lottie animation views.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Stores a loading and a success animation next to a static status icon. The binding only keeps
 * the references and starts or stops nothing.
 */
public final class PairRokuBinding {
    public final ImageView icon;
    public final LinearLayout leftRow;
    /**
     * A nested binding; the banner's parts are reached through its own fields.
     */
    public final BannerAndExitBinding adBanner;
    /**
     * A Lottie view animates only when playback is started on it, so switching between this view
     * and successAnimation is left to the screen.
     */
    public final LottieAnimationView loadingAnimation;
    public final ImageView statusIcon;
    public final LinearLayout rightRow;
    public final TextView messageText;
    public final LottieAnimationView successAnimation;
    public final TextView subtitleText;

    /**
     * Two LinearLayouts, two TextViews and two LottieAnimationViews appear in this list, so
     * swapping a pair compiles without complaint.
     */
    public PairRokuBinding(RelativeLayout rootView, ImageView icon, LinearLayout leftRow,
            BannerAndExitBinding adBanner, LottieAnimationView loadingAnimation,
            ImageView statusIcon, LinearLayout rightRow,
            TextView messageText, LottieAnimationView successAnimation,
            TextView subtitleText) {
        this.icon = icon;
        this.leftRow = leftRow;
        this.adBanner = adBanner;
        this.loadingAnimation = loadingAnimation;
        this.statusIcon = statusIcon;
        this.rightRow = rightRow;
        this.messageText = messageText;
        this.successAnimation = successAnimation;
        this.subtitleText = subtitleText;
    }
}
