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
 * bindings.ActivityBinding; the fields the screen casts are kept as Object.
 * The four brand tiles are closeButton (LG) and filterButton1..3 (Sony, Samsung, Android TV);
 * backButton is the search icon that opens the keyboard, micButton the request icon,
 * cancelButton the back arrow, searchButton the Wi-Fi smart TV button.
 */
public final class SearchDeviceBinding {
    public final TextView textField;
    public final View closeButton;
    public final View backButton;
    public final View filterButton1;
    public final View filterButton2;
    public final View filterButton3;
    public final View micButton;
    public final View cancelButton;
    public final View noResultView;
    public final Object searchButton;
    public final Object searchInput;
    public final Object resultsList;
    public final Object deviceList;
    public final Object listContainer;
    public final Object adBinding;

    public SearchDeviceBinding(RelativeLayout root, ImageView backImage, Button clearButton,
            ImageView firstFilter, ImageView secondFilter, ImageView thirdFilter,
            ImageView fourthFilter, ImageView fifthFilter, LinearLayout optionsLayout, BannerAndExitBinding adBinding,
            RelativeLayout listContainer, RecyclerView resultsList, LinearLayout emptyLayout,
            ImageView searchIcon, EditText searchInput) {
        this.cancelButton = backImage;
        this.searchButton = clearButton;
        this.micButton = firstFilter;
        this.closeButton = secondFilter;
        this.filterButton1 = thirdFilter;
        this.filterButton2 = fourthFilter;
        this.filterButton3 = fifthFilter;
        this.adBinding = adBinding;
        // The caller's names are swapped: 2131427981 is the "no result" view, 2131428053 the list.
        this.noResultView = listContainer;
        this.resultsList = resultsList;
        this.deviceList = resultsList;
        this.listContainer = emptyLayout;
        this.backButton = searchIcon;
        this.textField = searchInput;
        this.searchInput = searchInput;
    }
}
