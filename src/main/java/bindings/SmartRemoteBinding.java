/*
 * Holds typed references to every view of the smart remote screen, so callers look each one up
 * only once. inflate builds the layout without a parent and finds each required view under its
 * root. It casts each view to the type its field declares and passes them all, in constructor
 * order, to a constructor that only stores them. A missing view stops inflation with an exception
 * naming its id. Six further fields are second names for views already held, and the ad container
 * is kept as a nested binding rather than a plain view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.aldenex.android.tvremote.remote.controller.R;

/**
 * The largest binding here. Each final field gets exactly one assignment, and the fields,
 * parameters and assignments all follow the same order, which keeps a misplaced view easy to spot.
 */
public final class SmartRemoteBinding {
    public final ImageView header;
    public final ScrollView scroller;
    public final ImageButton btnBack;
    public final ImageButton btnCall;
    public final ImageButton btnClear;
    public final ImageButton btnClose;
    /**
     * Typed ImageView between ImageButton fields. ImageButton extends ImageView, so an ImageButton
     * passed here by mistake still compiles.
     */
    public final ImageView preview;
    public final ImageButton btnCopy;
    public final ImageButton btnDelete;
    public final ImageButton btnEdit;
    public final ImageButton btnFilter;
    public final ImageButton btnGrid;
    public final ImageButton btnHelp;
    public final ImageButton btnInfo;
    public final ImageButton btnLock;
    public final ImageButton btnMail;
    public final ImageButton btnMore;
    public final ImageButton btnNotify;
    public final ImageButton btnPin;
    public final ImageButton btnSend;
    public final Button actionOne;
    public final Button actionTwo;
    public final Button actionThree;
    public final Button actionFour;
    public final Button actionFive;
    public final Button actionSix;
    public final Button actionSeven;
    public final Button actionEight;
    public final Button actionNine;
    public final Button actionTen;
    public final ImageButton btnPlay;
    public final ImageButton btnPause;
    public final Button actionEleven;
    public final ImageButton btnSkip;
    public final ImageButton btnRepeat;
    public final RelativeLayout panelLeft;
    public final LinearLayout rowList;
    /**
     * Not a view but a binding built from the ad_container view, so the banner's own views are
     * reached through it.
     */
    public final BannerAndExitBinding adBanner;
    public final RelativeLayout panelRight;
    /**
     * Like preview, this is an ImageView, and a neighbouring ImageButton argument would be
     * accepted here without a compile error.
     */
    public final ImageView badge;
    public final ImageButton btnRefresh;
    public final TextView titleText;
    /**
     * The inflated layout root. It is the first constructor parameter even though it is assigned
     * after the other views, and getRoot returns it.
     */
    public final RelativeLayout rootView;
    /**
     * The tab switching (RemoteMenuClickListener) names the three tabs and what they show by role:
     * the D-pad tab, the number tab and the touchpad tab; the D-pad and the numbers share the
     * scroller.
     */
    public final ImageButton firstPanelButton;
    /**
     * The same ImageButton object as btnGrid, not a second view, so a listener or visibility set
     * through either name affects the one button.
     */
    public final ImageButton secondPanelButton;
    /**
     * Another name for btnMore; both final fields point at the single button the constructor
     * received.
     */
    public final ImageButton bottomRowButton;
    /**
     * The scroller view itself, so showing or hiding panelContainer also changes scroller.
     */
    public final ScrollView panelContainer;
    /**
     * panelLeft under another name, just as secondPanel is panelRight; neither one is a separate
     * lookup.
     */
    public final RelativeLayout firstPanel;
    public final RelativeLayout secondPanel;

    /**
     * More than forty view parameters, nearly all ImageButton or Button, so order mistakes
     * compile. Adding a view means adding it in the same place in the fields, the parameters and
     * the assignments.
     */
    public SmartRemoteBinding(RelativeLayout rootView, ImageView header, ScrollView scroller,
            ImageButton btnBack, ImageButton btnCall, ImageButton btnClear,
            ImageButton btnClose, ImageView preview, ImageButton btnCopy,
            ImageButton btnDelete, ImageButton btnEdit, ImageButton btnFilter,
            ImageButton btnGrid, ImageButton btnHelp, ImageButton btnInfo,
            ImageButton btnLock, ImageButton btnMail, ImageButton btnMore,
            ImageButton btnNotify, ImageButton btnPin, ImageButton btnSend,
            Button actionOne, Button actionTwo, Button actionThree, Button actionFour,
            Button actionFive, Button actionSix, Button actionSeven, Button actionEight,
            Button actionNine, Button actionTen, ImageButton btnPlay,
            ImageButton btnPause, Button actionEleven, ImageButton btnSkip,
            ImageButton btnRepeat, RelativeLayout panelLeft, LinearLayout rowList,
            BannerAndExitBinding adBanner, RelativeLayout panelRight, ImageView badge,
            ImageButton btnRefresh, TextView titleText) {
        // Assignments follow the field declarations. rootView comes last here although it is the
        // first parameter, so a new view's slot is found by its neighbours, not by counting
        // positions.
        this.header = header;
        this.scroller = scroller;
        this.btnBack = btnBack;
        this.btnCall = btnCall;
        this.btnClear = btnClear;
        this.btnClose = btnClose;
        this.preview = preview;
        this.btnCopy = btnCopy;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.btnFilter = btnFilter;
        this.btnGrid = btnGrid;
        this.btnHelp = btnHelp;
        this.btnInfo = btnInfo;
        this.btnLock = btnLock;
        this.btnMail = btnMail;
        this.btnMore = btnMore;
        this.btnNotify = btnNotify;
        this.btnPin = btnPin;
        this.btnSend = btnSend;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actionThree = actionThree;
        this.actionFour = actionFour;
        this.actionFive = actionFive;
        this.actionSix = actionSix;
        this.actionSeven = actionSeven;
        this.actionEight = actionEight;
        this.actionNine = actionNine;
        this.actionTen = actionTen;
        this.btnPlay = btnPlay;
        this.btnPause = btnPause;
        this.actionEleven = actionEleven;
        this.btnSkip = btnSkip;
        this.btnRepeat = btnRepeat;
        this.panelLeft = panelLeft;
        this.rowList = rowList;
        this.adBanner = adBanner;
        this.panelRight = panelRight;
        this.badge = badge;
        this.btnRefresh = btnRefresh;
        this.titleText = titleText;
        this.rootView = rootView;
        // These six aliases have no parameters of their own: they reuse views already passed in,
        // so changing which view a role name points at means editing only these lines.
        this.firstPanelButton = btnClose;
        this.secondPanelButton = btnGrid;
        this.bottomRowButton = btnMore;
        this.panelContainer = scroller;
        this.firstPanel = panelLeft;
        this.secondPanel = panelRight;
    }

    /**
     * Returns the same RelativeLayout that was passed as the constructor's first argument. inflate
     * attaches it to no parent, so the caller must attach it.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    // SmartRemote's layout; every view the remote uses must be in it.
    public static SmartRemoteBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the tree is built detached. The cast
        // below needs the layout's root element to be a RelativeLayout, or it throws
        // ClassCastException.
        View root = inflater.inflate(R.layout.activity_smart_remote, null, false);
        // Lookups run left to right in constructor order, and the first missing id throws, so
        // later views are never searched. Each cast must match the layout's element type or
        // ClassCastException is thrown. Because most arguments share a type, swapping two ids here
        // still compiles and shows up only at run time, as the wrong button in a field.
        return new SmartRemoteBinding((RelativeLayout) root, (ImageView) required(root, R.id.header),
                (ScrollView) required(root, R.id.scroller), (ImageButton) required(root, R.id.btnBack),
                (ImageButton) required(root, R.id.btnCall), (ImageButton) required(root, R.id.btnClear),
                (ImageButton) required(root, R.id.btnClose), (ImageView) required(root, R.id.preview),
                (ImageButton) required(root, R.id.btnCopy), (ImageButton) required(root, R.id.btnDelete),
                (ImageButton) required(root, R.id.btnEdit), (ImageButton) required(root, R.id.btnFilter),
                (ImageButton) required(root, R.id.btnGrid), (ImageButton) required(root, R.id.btnHelp),
                (ImageButton) required(root, R.id.btnInfo), (ImageButton) required(root, R.id.btnLock),
                (ImageButton) required(root, R.id.btnMail), (ImageButton) required(root, R.id.btnMore),
                (ImageButton) required(root, R.id.btnNotify), (ImageButton) required(root, R.id.btnPin),
                (ImageButton) required(root, R.id.btnSend), (Button) required(root, R.id.actionOne),
                (Button) required(root, R.id.actionTwo), (Button) required(root, R.id.actionThree),
                (Button) required(root, R.id.actionFour), (Button) required(root, R.id.actionFive),
                (Button) required(root, R.id.actionSix), (Button) required(root, R.id.actionSeven),
                (Button) required(root, R.id.actionEight), (Button) required(root, R.id.actionNine),
                (Button) required(root, R.id.actionTen), (ImageButton) required(root, R.id.btnPlay),
                (ImageButton) required(root, R.id.btnPause), (Button) required(root, R.id.actionEleven),
                (ImageButton) required(root, R.id.btnSkip), (ImageButton) required(root, R.id.btnRepeat),
                (RelativeLayout) required(root, R.id.panelLeft), (LinearLayout) required(root, R.id.rowList),
                BannerAndExitBinding.bind(required(root, R.id.ad_container)), (RelativeLayout) required(root, R.id.panelRight),
                (ImageView) required(root, R.id.badge), (ImageButton) required(root, R.id.btnRefresh),
                (TextView) required(root, R.id.titleText));
    }

    /**
     * Searches root's descendants for id through ViewBindings.findChildViewById. A miss becomes a
     * NullPointerException whose message ends with the full resource name, for example one ending
     * in id/btnBack, so a crash log names the view that failed.
     */
    private static View required(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }
}
