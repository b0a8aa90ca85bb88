/*
 * Holds final references to one panel's views, filled by either of two constructors that take the
 * same views in different orders. Besides the per-view fields, a second group of role fields
 * points at the same objects: rootLayout at rootView, shakingButton at sectionFour, the three tabs
 * at btnCamera, btnFilter and btnMail, listContainer at scroller, and the tab lists at panelLeft,
 * panelRight and rowList. Both constructors set these aliases the same way, so a role field always
 * holds the same view object as its per-view field.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Two constructors take the panel's views in different orders and with partly different types.
 * Every field is final, so a new field must be assigned in both constructors or the class will not
 * compile.
 */
public final class PanelBinding {
    /**
     * Not the rootView argument: rootView is kept only in rootLayout, and root is filled from its
     * own separate parameter.
     */
    public final RelativeLayout root;
    public final ImageView logo;
    /**
     * The same ScrollView is also stored as listContainer.
     */
    public final ScrollView scroller;
    public final ImageButton btnAdd;
    public final ImageButton btnBack;
    public final ImageButton btnCall;
    /**
     * Also stored as firstTab, so passing the wrong button here changes the first tab too.
     */
    public final ImageButton btnCamera;
    public final ImageButton btnClose;
    public final ImageButton btnCopy;
    public final ImageButton btnDelete;
    public final ImageButton btnEdit;
    /**
     * Also stored as secondTab.
     */
    public final ImageButton btnFilter;
    public final ImageButton btnGrid;
    public final ImageButton btnHelp;
    public final ImageButton btnInfo;
    public final ImageButton btnLock;
    /**
     * Also stored as thirdTab.
     */
    public final ImageButton btnMail;
    public final ImageButton btnMore;
    public final ImageButton btnNotify;
    public final ImageButton btnPin;
    /**
     * Ten Button parameters in a row, from actionOne to actionTen, take the same positions in both
     * constructors, so swapping two of them goes unnoticed at compile time.
     */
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
    /**
     * The order around this field differs between constructors: the first takes btnPlay, btnPause,
     * actionEleven, while the second takes btnPlay, actionEleven, btnPause.
     */
    public final ImageButton btnPlay;
    public final ImageButton btnPause;
    public final Button actionEleven;
    public final ImageButton btnSkip;
    public final ImageButton btnRepeat;
    /**
     * Also stored as firstTabList.
     */
    public final RelativeLayout panelLeft;
    /**
     * Typed View because the first constructor passes a Button here and the second an ImageButton.
     */
    public final View sectionFour;
    /**
     * Also stored as secondTabList.
     */
    public final RelativeLayout panelRight;
    /**
     * Also stored as thirdTabContent.
     */
    public final LinearLayout rowList;
    /**
     * A nested binding object rather than a View, passed through as given.
     */
    public final BannerAndExitBinding adBanner;
    /**
     * In the second constructor sectionFour sits between sectionOne and sectionTwo, and titleText
     * between sectionTwo and sectionThree.
     */
    public final RelativeLayout sectionOne;
    public final RelativeLayout sectionTwo;
    public final RelativeLayout sectionThree;
    public final TextView titleText;
    /**
     * The panel's roles, as its click listeners and background target name them: the whole screen,
     * the shaking connect button, the three tabs, the scroller that holds the first two tabs'
     * panels, and the third tab's row.
     */
    public final RelativeLayout rootLayout;
    /**
     * Holds the same object as sectionFour, so it shares that field's View type and needs the same
     * cast.
     */
    public final View shakingButton;
    /**
     * The three tabs are ImageButtons taken from the btnCamera, btnFilter and btnMail arguments.
     */
    public final ImageButton firstTab;
    public final ImageButton secondTab;
    public final ImageButton thirdTab;
    public final ScrollView listContainer;
    public final RelativeLayout firstTabList;
    public final RelativeLayout secondTabList;
    public final LinearLayout thirdTabContent;

    /**
     * Most parameters are ImageButton or Button in long runs of the same type, so an out-of-order
     * argument still compiles. Keep each argument next to the field it fills.
     */
    public PanelBinding(RelativeLayout rootView, RelativeLayout root, ImageView logo,
            ScrollView scroller, ImageButton btnAdd, ImageButton btnBack, ImageButton btnCall,
            ImageButton btnCamera, ImageButton btnClose, ImageButton btnCopy,
            ImageButton btnDelete, ImageButton btnEdit, ImageButton btnFilter,
            ImageButton btnGrid, ImageButton btnHelp, ImageButton btnInfo,
            ImageButton btnLock, ImageButton btnMail, ImageButton btnMore,
            ImageButton btnNotify, ImageButton btnPin, Button actionOne,
            Button actionTwo, Button actionThree, Button actionFour, Button actionFive,
            Button actionSix, Button actionSeven, Button actionEight, Button actionNine,
            Button actionTen, ImageButton btnPlay, ImageButton btnPause,
            Button actionEleven, ImageButton btnSkip, ImageButton btnRepeat,
            RelativeLayout panelLeft, Button actionFive2, RelativeLayout panelRight,
            LinearLayout rowList, BannerAndExitBinding adBanner, RelativeLayout sectionOne,
            RelativeLayout sectionTwo, RelativeLayout sectionThree, TextView titleText) {
        // The rootView parameter is not assigned here; it is stored only in rootLayout.
        this.root = root;
        this.logo = logo;
        this.scroller = scroller;
        this.btnAdd = btnAdd;
        this.btnBack = btnBack;
        this.btnCall = btnCall;
        this.btnCamera = btnCamera;
        this.btnClose = btnClose;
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
        // The parameter actionFive2 is a Button, passed between panelLeft and panelRight, and it
        // becomes sectionFour.
        this.sectionFour = actionFive2;
        this.panelRight = panelRight;
        this.rowList = rowList;
        this.adBanner = adBanner;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.titleText = titleText;
        // This is the only field that keeps rootView.
        this.rootLayout = rootView;
        // Reading this.sectionFour needs that field to be assigned earlier in the constructor.
        // Moving this line above that assignment is a definite-assignment compile error.
        this.shakingButton = this.sectionFour;
        this.firstTab = btnCamera;
        this.secondTab = btnFilter;
        this.thirdTab = btnMail;
        this.listContainer = scroller;
        // Like shakingButton, this reads a field and so must stay after the panelLeft assignment.
        this.firstTabList = this.panelLeft;
        this.secondTabList = panelRight;
        this.thirdTabContent = rowList;
    }

    /**
     * This order is not the first constructor's. For example, btnPin follows actionTen here, and
     * root and logo come near the end. Copying arguments from a call to the other constructor will
     * misplace views without a compile error.
     */
    public PanelBinding(RelativeLayout rootView, ScrollView scroller, ImageButton btnAdd,
            ImageButton btnBack, ImageButton btnCall, ImageButton btnCamera,
            ImageButton btnClose, ImageButton btnCopy, ImageButton btnDelete,
            ImageButton btnEdit, ImageButton btnFilter, ImageButton btnGrid,
            ImageButton btnHelp, ImageButton btnInfo, ImageButton btnLock,
            ImageButton btnMail, ImageButton btnMore, ImageButton btnNotify,
            Button actionOne, Button actionTwo, Button actionThree, Button actionFour,
            Button actionFive, Button actionSix, Button actionSeven, Button actionEight,
            Button actionNine, Button actionTen, ImageButton btnPin,
            ImageButton btnPlay, Button actionEleven, ImageButton btnPause,
            ImageButton btnSkip, ImageButton btnRepeat, RelativeLayout root, ImageView logo,
            RelativeLayout panelLeft, LinearLayout rowList, BannerAndExitBinding adBanner, RelativeLayout panelRight,
            RelativeLayout sectionOne, ImageButton sectionFour, RelativeLayout sectionTwo,
            TextView titleText, RelativeLayout sectionThree) {
        // Here too, rootView is not assigned to root; root arrives later as its own parameter.
        this.scroller = scroller;
        this.btnAdd = btnAdd;
        this.btnBack = btnBack;
        this.btnCall = btnCall;
        this.btnCamera = btnCamera;
        this.btnClose = btnClose;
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
        // btnPin is assigned after actionTen, matching its place in this parameter list.
        this.btnPin = btnPin;
        this.btnPlay = btnPlay;
        this.actionEleven = actionEleven;
        // btnPause comes after actionEleven here, the reverse of the first constructor.
        this.btnPause = btnPause;
        this.btnSkip = btnSkip;
        this.btnRepeat = btnRepeat;
        // root and logo come near the end of this parameter list rather than the start.
        this.root = root;
        this.logo = logo;
        this.panelLeft = panelLeft;
        this.rowList = rowList;
        this.adBanner = adBanner;
        this.panelRight = panelRight;
        this.sectionOne = sectionOne;
        // This constructor narrows the argument to ImageButton, but the field stays View, so
        // callers still cast before using button methods.
        this.sectionFour = sectionFour;
        this.sectionTwo = sectionTwo;
        this.titleText = titleText;
        this.sectionThree = sectionThree;
        this.rootLayout = rootView;
        // Must follow the sectionFour assignment above for the same definite-assignment reason as
        // in the first constructor.
        this.shakingButton = this.sectionFour;
        this.firstTab = btnCamera;
        this.secondTab = btnFilter;
        this.thirdTab = btnMail;
        this.listContainer = scroller;
        this.firstTabList = this.panelLeft;
        this.secondTabList = panelRight;
        // These alias assignments match the first constructor line for line, so a change to one
        // role mapping must be made in both constructors.
        this.thirdTabContent = rowList;
    }
}
