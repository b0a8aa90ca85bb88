/*
 * Stores the device search screen's views, some as View fields and some as Object fields. The
 * constructor copies each parameter into a field, and two of them into two fields each.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of SearchDevice (layout 2131623982). R8 had merged it with PremiumScreen's into
 * bindings.PremiumScreenBinding; the fields the screen casts are kept as Object.
 * The four brand tiles are lgTile, sonyTile, samsungTile and androidTvTile; searchIcon opens the
 * keyboard, requestIcon is the request icon, backArrow the back arrow, smartTvButton the Wi-Fi
 * smart TV button.
 */
public final class SearchDeviceBinding {
    /**
     * textField and searchInput hold the same EditText, and resultsList and deviceList hold the
     * same RecyclerView. A change made through either name shows through the other.
     */
    public final TextView textField;
    public final View lgTile;
    public final View searchIcon;
    public final View sonyTile;
    public final View samsungTile;
    public final View androidTvTile;
    public final View requestIcon;
    public final View backArrow;
    public final View noResultView;
    /**
     * Object fields need a cast before use, for example (Button) smartTvButton to set a click
     * listener.
     */
    public final Object smartTvButton;
    public final Object searchInput;
    public final Object resultsList;
    public final Object deviceList;
    public final Object listContainer;
    public final Object adBinding;

    /**
     * Seven ImageView parameters appear, five of them in a row from requestIcon to androidTvTile,
     * so swapping two brand tiles still compiles.
     */
    public SearchDeviceBinding(RelativeLayout root, ImageView backArrow, Button smartTvButton,
            ImageView requestIcon, ImageView lgTile, ImageView sonyTile,
            ImageView samsungTile, ImageView androidTvTile, LinearLayout optionsLayout, BannerAndExitBinding adBinding,
            RelativeLayout noResultView, RecyclerView resultsList, LinearLayout listContainer,
            ImageView searchIcon, EditText searchInput) {
        this.backArrow = backArrow;
        this.smartTvButton = smartTvButton;
        this.requestIcon = requestIcon;
        this.lgTile = lgTile;
        this.sonyTile = sonyTile;
        this.samsungTile = samsungTile;
        this.androidTvTile = androidTvTile;
        this.adBinding = adBinding;
        this.noResultView = noResultView;
        this.resultsList = resultsList;
        this.deviceList = resultsList;
        this.listContainer = listContainer;
        this.searchIcon = searchIcon;
        this.textField = searchInput;
        this.searchInput = searchInput;
    }
}
