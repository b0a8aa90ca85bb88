/*
 * Holds the views of one of three layouts, and the constructor that runs decides which fields are
 * filled. All three set rootView, kind, backButton and toolbar, plus the fields of their own
 * layout; the rest stay null. The view fields are typed Object, so callers cast them to the type
 * that matches kind.
 */
package app.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import bindings.BannerAndExitBinding;

/**
 * View binding shared by three layouts, the way R8 merged them; the int says which one the views
 * come from: 8 the audio player, 9 the FAQ pages, 10 the theme category gallery.
 */
public final class ThemeDetailsBinding {
    public final RelativeLayout rootView;
    /**
     * Stored as passed, so the caller keeps it matching the constructor it calls.
     */
    public final int kind;
    public Object backButton;
    public Object toolbar;
    // Audio player.
    public Object animationView;
    public Object icon;
    public Object videoView;
    // FAQ.
    public Object contentLayout;
    public Object headerLayout;
    public Object viewPager;
    // Theme gallery.
    public Object adLayout;
    public Object recyclerView;

    /**
     * Audio player layout: sets animationView, icon and videoView; contentLayout, headerLayout,
     * viewPager, adLayout and recyclerView stay null.
     */
    public ThemeDetailsBinding(RelativeLayout rootView, ImageView backButton, LottieAnimationView animationView,
            ImageView icon, RelativeLayout toolbar, VideoView videoView, int kind) {
        this.rootView = rootView;
        this.kind = kind;
        this.backButton = backButton;
        this.animationView = animationView;
        this.icon = icon;
        this.toolbar = toolbar;
        this.videoView = videoView;
    }

    /**
     * FAQ layout: sets contentLayout, headerLayout and viewPager; a LinearLayout as second
     * argument is what selects this overload.
     */
    public ThemeDetailsBinding(RelativeLayout rootView, LinearLayout contentLayout, ImageView backButton,
            LinearLayout headerLayout, RelativeLayout toolbar, ViewPager viewPager, int kind) {
        this.rootView = rootView;
        this.kind = kind;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Gallery layout: a RelativeLayout header, the banner binding and the RecyclerView; the second
     * parameter's type tells it apart from the other two.
     */
    public ThemeDetailsBinding(RelativeLayout rootView, RelativeLayout headerLayout, ImageView backButton,
            BannerAndExitBinding adLayout, RecyclerView recyclerView, RelativeLayout toolbar, int kind) {
        this.rootView = rootView;
        this.kind = kind;
        this.headerLayout = headerLayout;
        this.backButton = backButton;
        this.adLayout = adLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
