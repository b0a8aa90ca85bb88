/*
 * Stores either the streaming-service selection screen's eight views or one placeholder layout in
 * untyped fields a to h. The one-argument form fills only a and h, both with the placeholder, and
 * leaves b to g null. Code that reads the placeholder form must not use those fields.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding shared by two layouts, the way R8 merged them: the streaming-service selection
 * screen (a root, b and c the content rows, d list, e footer, f footer text, g title, h subtitle)
 * and the native-ad banner's "loading" placeholder (h).
 */
public final class SelectionAndPlaceholderBinding {
    /**
     * The fields are Object and not final, so users cast them before use and can reassign them.
     */
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;

    public SelectionAndPlaceholderBinding(RelativeLayout root, LinearLayout container, LinearLayout content, RecyclerView list,
            RelativeLayout footer, TextView footerText, TextView title, TextView subtitle) {
        this.a = root;
        this.b = container;
        this.c = content;
        this.d = list;
        this.e = footer;
        this.f = footerText;
        this.g = title;
        this.h = subtitle;
    }

    public SelectionAndPlaceholderBinding(RelativeLayout placeholder) {
        this.a = placeholder;
        this.h = placeholder;
    }
}
