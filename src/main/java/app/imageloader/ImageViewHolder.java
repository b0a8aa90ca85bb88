/*
 * Mutable holder for a single ImageView reference.
 */
package app.imageloader;

import android.widget.ImageView;

public final class ImageViewHolder {
    public ImageView imageView;
    
}
