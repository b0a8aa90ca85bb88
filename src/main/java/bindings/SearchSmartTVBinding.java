/*
 * Holds the TV search screen's views from either of two layouts; each constructor fills the same
 * final fields from its own set of widgets. Both constructors also set the three state fields as
 * aliases: resultsView is toolbar, emptyView is bottomBar and progressView is container. Showing
 * one state therefore means changing the visibility of those same objects. Fields typed View
 * accept either widget of a pair, so readers check the concrete type before casting.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Two constructors fill the same fields from two different sets of widgets, so several fields are
 * typed View to accept either widget type.
 */
public final class SearchSmartTVBinding {
    /**
     * The same object as resultsView; a visibility change through either name affects both.
     */
    public final RelativeLayout toolbar;
    public final ImageView avatar;
    public final ImageView icon;
    public final View divider;
    public final View overlay;
    public final ImageView badge;
    /**
     * Typed View because one constructor passes an ImageView here and the other a ProgressBar.
     * Check the concrete type before casting.
     */
    public final View progress;
    public final BannerAndExitBinding adBanner;
    public final TextView caption;
    /**
     * The same object as emptyView.
     */
    public final RelativeLayout bottomBar;
    /**
     * Typed View because the constructors pass either an ImageView or a RelativeLayout.
     */
    public final View hint;
    public final RecyclerView list;
    /**
     * Typed View, not a layout class, because the constructors pass either a LinearLayout or a
     * Guideline, and the same goes for endGuide.
     */
    public final View startGuide;
    public final View endGuide;
    /**
     * The same object as progressView.
     */
    public final RelativeLayout container;
    /**
     * Typed View because the constructors pass either a TextView or a LottieAnimationView.
     */
    public final View loader;
    /**
     * The TV search's three states, each a layout that is shown alone: the list of TVs found, the
     * nothing-found message, and the searching animation.
     */
    public final RelativeLayout resultsView;
    public final RelativeLayout emptyView;
    public final RelativeLayout progressView;

    /**
     * Seven ImageViews are passed here, six in a row from avatar to progress plus hint, so this
     * parameter order needs as much care as the second constructor's. The three state aliases are
     * set last, from fields that are already assigned.
     */
    public SearchSmartTVBinding(RelativeLayout rootView, RelativeLayout toolbar, ImageView avatar,
            ImageView icon, ImageView divider, ImageView overlay, ImageView badge, ImageView progress,
            BannerAndExitBinding adBanner, TextView caption, RelativeLayout bottomBar, ImageView hint,
            RecyclerView list, LinearLayout startGuide, LinearLayout endGuide,
            RelativeLayout container, TextView loader) {
        this.toolbar = toolbar;
        this.avatar = avatar;
        this.icon = icon;
        this.divider = divider;
        this.overlay = overlay;
        this.badge = badge;
        this.progress = progress;
        this.adBanner = adBanner;
        this.caption = caption;
        this.bottomBar = bottomBar;
        this.hint = hint;
        this.list = list;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.container = container;
        this.loader = loader;
        // The aliases copy references, so for the life of this binding they stay the same objects
        // as toolbar, bottomBar and container.
        this.resultsView = toolbar;
        this.emptyView = bottomBar;
        this.progressView = container;
    }

    /**
     * The parameter order differs from the first constructor. Many neighbouring parameters share a
     * type, so a swapped pair still compiles; match arguments by name, not by position.
     */
    public SearchSmartTVBinding(RelativeLayout rootView, RecyclerView list, ImageView avatar,
            TextView caption, Guideline startGuide, Guideline endGuide, Guideline divider,
            Guideline overlay, BannerAndExitBinding adBanner, LottieAnimationView badge,
            ProgressBar progress, ImageView icon, RelativeLayout toolbar,
            RelativeLayout bottomBar, RelativeLayout container, RelativeLayout hint,
            LottieAnimationView loader) {
        this.list = list;
        this.avatar = avatar;
        this.caption = caption;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.divider = divider;
        this.overlay = overlay;
        this.adBanner = adBanner;
        this.badge = badge;
        this.progress = progress;
        this.icon = icon;
        this.toolbar = toolbar;
        this.bottomBar = bottomBar;
        this.container = container;
        this.hint = hint;
        this.loader = loader;
        // Both constructors alias the state views the same way, so code that toggles resultsView,
        // emptyView and progressView works whichever constructor built the binding.
        this.resultsView = toolbar;
        this.emptyView = bottomBar;
        this.progressView = container;
    }
}
