/*
 * Placeholder bitmap drawable that holds a weak reference to the load task for its image view, so
 * a finished task can check that it is still the current one.
 */
package app.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

public final class AsyncDrawable extends BitmapDrawable{
	public final WeakReference<BitmapLoadTask> task;

	public AsyncDrawable(Resources res, Bitmap bitmap, BitmapLoadTask task) {
		super(res, bitmap);
		this.task = new WeakReference<>(task);
	}
	


}
