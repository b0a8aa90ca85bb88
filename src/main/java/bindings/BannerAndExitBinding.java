/*
 * Binds either the native-ad banner include or the exit screen into ten untyped fields, a to j,
 * whose meaning depends on which constructor built the object. bind looks up each banner child by
 * id through required and stops with the resource name as soon as one is missing. The public
 * constructor only stores views that were already found. The exit form nests another instance in g
 * for its own banner, and the banner form nests a SelectionAndPlaceholderBinding in j for the
 * placeholder.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.aldenex.android.tvremote.remote.controller.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

/**
 * View binding shared by two layouts, the way R8 merged them: the native-ad banner include
 * (bound with bind(View)) and the exit screen (the ten-view constructor).
 * Banner: b root, c AdChoices container, d NativeAdLayout, e call-to-action button, f social
 * context, g sponsored label, h title, i icon, j the "loading" placeholder's binding.
 * Exit screen: a root, b header, c title, d icon, e exit option, f button, g the banner's binding,
 * h list, i label, j subtitle.
 */
public final class BannerAndExitBinding {
    /**
     * All fields are Object, so users cast each one to the type that matches the form; a wrong
     * cast fails only at run time.
     */
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;

    public BannerAndExitBinding(RelativeLayout root, RelativeLayout header, TextView title, ImageView icon,
            LinearLayout option, Button button, BannerAndExitBinding adBinding, RecyclerView list, TextView label,
            TextView subtitle) {
        this.a = root;
        this.b = header;
        this.c = title;
        this.d = icon;
        this.e = option;
        this.f = button;
        this.g = adBinding;
        this.h = list;
        this.i = label;
        this.j = subtitle;
    }

    private BannerAndExitBinding(RelativeLayout root, RelativeLayout adChoicesContainer, NativeAdLayout adLayout,
            Button callToAction, TextView socialContext, TextView sponsoredLabel, TextView title,
            MediaView iconView, SelectionAndPlaceholderBinding placeholder) {
        this.a = root;
        // In the banner form both a and b hold the root, so code that reads either letter gets the
        // same view.
        this.b = root;
        this.c = adChoicesContainer;
        this.d = adLayout;
        this.e = callToAction;
        this.f = socialContext;
        this.g = sponsoredLabel;
        this.h = title;
        this.i = iconView;
        this.j = placeholder;
    }

    // Binds the banner include; the root is the view the screen's layout gave the include's id.
    public static BannerAndExitBinding bind(View root) {
        // Every child is looked up before the constructor runs, so a layout missing any one of
        // them throws before a half-filled binding can exist.
        return new BannerAndExitBinding((RelativeLayout) root,
                (RelativeLayout) required(root, R.id.adChoicesContainer),
                (NativeAdLayout) required(root, R.id.nativeAdLayout),
                (Button) required(root, R.id.nativeAdCallToAction),
                (TextView) required(root, R.id.nativeAdSocialContext),
                (TextView) required(root, R.id.nativeAdSponsoredLabel),
                (TextView) required(root, R.id.nativeAdTitle),
                (MediaView) required(root, R.id.nativeIconView),
                new SelectionAndPlaceholderBinding((RelativeLayout) required(root, R.id.adPlaceholder)));
    }

    /**
     * findChildViewById searches only among root's children. A null means the layout lacks that
     * id, and the exception message names the full resource name of the missing view.
     */
    private static View required(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }
}
