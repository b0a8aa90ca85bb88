/*
 * Abstract bitmap drawable base that adds no members of its own.
 */
package app.imageloader;

import android.graphics.drawable.BitmapDrawable;

public abstract class BaseBitmapDrawable extends BitmapDrawable {
}
