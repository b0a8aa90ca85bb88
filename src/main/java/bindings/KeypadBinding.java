/*
 * Holds references to the views of a keypad screen: a scroll container, many image buttons, one
 * plain confirm button, a preview image, a title text and a nested binding for a banner area. Each
 * field is final and set once in the constructor from the matching argument, so the set of views
 * stays fixed for the object's lifetime. No view is created, checked or changed here.
 */
package bindings;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class KeypadBinding {
    public final ScrollView scroller;
    public final ImageButton btnBack;
    public final ImageButton btnCopy;
    public final ImageButton btnDelete;
    public final ImageButton btnEdit;
    public final ImageButton btnFav;
    public final ImageButton btnHome;
    public final ImageButton btnInfo;
    public final ImageButton btnLike;
    public final ImageButton btnMenu;
    public final ImageButton btnNext;
    public final ImageButton btnOpen;
    public final ImageButton btnPlay;
    public final ImageButton btnPrev;
    public final ImageButton btnRefresh;
    /**
     * confirm is the only plain Button among the controls, and every other button field is an
     * ImageButton, so code that handles all of them alike must use their shared View supertype.
     */
    public final Button confirm;
    public final ImageButton btnSave;
    public final ImageButton btnShare;
    public final ImageButton btnStop;
    public final ImageView preview;
    /**
     * adBanner is typed as another binding class rather than a widget, so its contents are reached
     * through that object.
     */
    public final BannerAndExitBinding adBanner;
    public final ImageButton btnSend;
    public final TextView titleText;

    public KeypadBinding(RelativeLayout rootView, ScrollView scroller, ImageButton btnBack,
            ImageButton btnCopy, ImageButton btnDelete, ImageButton btnEdit, ImageButton btnFav,
            ImageButton btnHome, ImageButton btnInfo, ImageButton btnLike, ImageButton btnMenu,
            ImageButton btnNext, ImageButton btnOpen, ImageButton btnPlay, ImageButton btnPrev,
            ImageButton btnRefresh, Button confirm, ImageButton btnSave,
            ImageButton btnShare, ImageButton btnStop, ImageView preview,
            BannerAndExitBinding adBanner, ImageButton btnSend, TextView titleText) {
        this.scroller = scroller;
        this.btnBack = btnBack;
        this.btnCopy = btnCopy;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.btnFav = btnFav;
        this.btnHome = btnHome;
        this.btnInfo = btnInfo;
        this.btnLike = btnLike;
        this.btnMenu = btnMenu;
        this.btnNext = btnNext;
        this.btnOpen = btnOpen;
        this.btnPlay = btnPlay;
        this.btnPrev = btnPrev;
        this.btnRefresh = btnRefresh;
        this.confirm = confirm;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.btnStop = btnStop;
        this.preview = preview;
        this.adBanner = adBanner;
        this.btnSend = btnSend;
        this.titleText = titleText;
    }
}
