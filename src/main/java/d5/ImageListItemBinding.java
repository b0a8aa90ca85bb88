package d5;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.k_2;

/**
 * Holds final references to one list item's child views, so a binding never changes which view a
 * field points to.
 */
public final class ImageListItemBinding {
    public final ImageView image;
    public final k_2 preview;
    public final RecyclerView list;
    public final TextView title;

    public ImageListItemBinding(RelativeLayout rootView, ImageView image, k_2 preview, RecyclerView recyclerView, TextView title, int variant) {
        this.image = image;
        this.preview = preview;
        this.list = recyclerView;
        this.title = title;
    }
}
