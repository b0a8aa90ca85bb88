/*
 * Holds the views of either search screen in one object. Arguments both layouts share are stored
 * under both screens' field names. The screen number then routes the remaining views to the fields
 * that screen reads. adLayout and searchIcon stay null for SearchTVBox, and inputIcon stays null
 * for SearchDeviceIR.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of two search layouts, merged the way R8 left them: the last argument says which
 * one (1 = SearchDeviceIR, 2 = SearchTVBox), and the arguments in between mean what that screen
 * passes. The screens cast every field, so they are kept as Object.
 * Both: noResultView is the "no result" RelativeLayout 2131427981, listContainer the LinearLayout
 * 2131428053 around the list, deviceList the RecyclerView, searchInput the search field.
 */
public final class IrAndTvBoxSearchBinding {
    public Object searchInput;
    public Object deviceList;
    public Object noResultView;
    public Object listContainer;
    // SearchDeviceIR.
    public Object adLayout;
    public Object backIcon;
    public Object closeIcon;
    public Object submitButton;
    public Object searchIcon;
    // SearchTVBox.
    public Object headerIcon;
    public Object actionButton;
    public Object optionIcon;
    public Object inputIcon;
    public Object recyclerView;

    public IrAndTvBoxSearchBinding(RelativeLayout root, ViewGroup header, ImageView backIcon, Button button,
            ImageView optionIcon, Object adOrContent, TextView titleText, RelativeLayout noResultView,
            RecyclerView deviceList, LinearLayout listContainer, View k, View l, View m, View n,
            int screen) {
        // Each shared argument is stored twice, so backIcon and headerIcon, submitButton and
        // actionButton, closeIcon and optionIcon, and deviceList and recyclerView each refer to
        // the same view.
        this.backIcon = backIcon;
        this.headerIcon = backIcon;
        this.submitButton = button;
        this.actionButton = button;
        this.closeIcon = optionIcon;
        this.optionIcon = optionIcon;
        this.noResultView = noResultView;
        this.deviceList = deviceList;
        this.recyclerView = deviceList;
        this.listContainer = listContainer;
        // Any screen value other than 1, not only 2, takes the SearchTVBox mapping.
        switch (screen) {
            case 1:
                // k search icon, l search bar, m search field, n toolbar.
                this.adLayout = adOrContent;
                this.searchIcon = k;
                // searchInput is the one screen-specific field that both branches fill: from m
                // here and from n below.
                this.searchInput = m;
                break;
            default:
                // k the list's outer RelativeLayout 2131428056, l search icon, m search bar,
                // n search field.
                this.inputIcon = l;
                this.searchInput = n;
                break;
        }
    }
}
