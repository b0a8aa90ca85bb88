/*
 * Holds every view of the remote layout in final fields, which the constructor fills once. The
 * constructor takes the views in layout order rather than number order, so each caller must pass
 * every view in its listed slot. Swapping two parameters of the same type still compiles but binds
 * the wrong view. The last three fields are second names for keyView17, keyView18 and
 * secondaryLayout, so code that works by mode and code that works by number reach the same
 * objects.
 */
package views;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The views of the Roku remote layout (remote_roku). keyViewN is the view whose click listener
 * has mode N. The two mode buttons are keyView17 (mouse) and keyView18 (keys); the keys layout
 * they swap with the mouse pad is secondaryLayout.
 */
public final class RokuRemoteBinding {
    public final RelativeLayout root;
    /**
     * Slot types differ: keyView0, 10, 14 and 15 are ImageViews, keyView1 is a Button, keyView16
     * is a RelativeLayout, and the rest are ImageButtons.
     */
    public final ImageView keyView0;
    public final Button keyView1;
    public final ImageButton keyView2;
    public final ImageButton keyView3;
    public final ImageButton keyView4;
    public final ImageButton keyView5;
    public final ImageButton keyView6;
    public final ImageButton keyView7;
    public final ImageButton keyView8;
    public final ImageButton keyView9;
    public final ImageView keyView10;
    public final ImageButton keyView11;
    public final ImageButton keyView12;
    public final ImageButton keyView13;
    public final ImageView keyView14;
    public final ImageView keyView15;
    /**
     * A layout, not a button, though its click listener still has mode 16.
     */
    public final RelativeLayout keyView16;
    public final ImageButton keyView17;
    public final ImageButton keyView18;
    public final ImageButton keyView19;
    public final ImageButton keyView20;
    public final ImageButton keyView21;
    public final ImageButton keyView22;
    public final ImageButton keyView23;
    public final ImageView secondaryImage;
    public final RelativeLayout secondaryLayout;
    /**
     * The same object as keyView17; no separate view is bound here.
     */
    public final ImageButton mouseModeButton;
    /**
     * The same object as keyView18.
     */
    public final ImageButton keysModeButton;
    /**
     * The same object as secondaryLayout.
     */
    public final RelativeLayout keysLayout;

    /**
     * Parameter order differs from field order: keyView16 is the second parameter and keyView0 the
     * twentieth, counting root as the first.
     */
    public RokuRemoteBinding(RelativeLayout root, RelativeLayout keyView16, ImageButton keyView19,
            ImageButton keyView12, ImageButton keyView11, ImageButton keyView18, ImageButton keyView7,
            ImageView keyView15, ImageButton keyView4, ImageButton keyView22, ImageButton keyView20,
            ImageButton keyView9, ImageView keyView10, ImageButton keyView23, Button keyView1,
            ImageButton keyView5, ImageButton keyView2, ImageButton keyView3, ImageButton keyView8,
            ImageView keyView0, ImageButton keyView17, ImageButton keyView6, ImageView keyView14,
            ImageButton keyView13, ImageButton keyView21, ImageView secondaryImage,
            RelativeLayout secondaryLayout) {
        this.root = root;
        this.keyView0 = keyView0;
        this.keyView1 = keyView1;
        this.keyView2 = keyView2;
        this.keyView3 = keyView3;
        this.keyView4 = keyView4;
        this.keyView5 = keyView5;
        this.keyView6 = keyView6;
        this.keyView7 = keyView7;
        this.keyView8 = keyView8;
        this.keyView9 = keyView9;
        this.keyView10 = keyView10;
        this.keyView11 = keyView11;
        this.keyView12 = keyView12;
        this.keyView13 = keyView13;
        this.keyView14 = keyView14;
        this.keyView15 = keyView15;
        this.keyView16 = keyView16;
        this.keyView17 = keyView17;
        this.keyView18 = keyView18;
        this.keyView19 = keyView19;
        this.keyView20 = keyView20;
        this.keyView21 = keyView21;
        this.keyView22 = keyView22;
        this.keyView23 = keyView23;
        this.secondaryImage = secondaryImage;
        this.secondaryLayout = secondaryLayout;
        // The aliases are set from the same arguments, so they can never point at views other than
        // their numbered fields.
        this.mouseModeButton = keyView17;
        this.keysModeButton = keyView18;
        this.keysLayout = secondaryLayout;
    }
}
