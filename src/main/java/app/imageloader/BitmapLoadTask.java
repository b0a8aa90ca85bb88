/*
 * Background work that builds a rounded-corner bitmap drawable for one key and one image view.
 * doInBackground waits on the loader's lock while the loader reports pending, then tries the
 * cache, then decodes. Each step runs only while the task is not cancelled and the view still
 * shows an AsyncDrawable pointing back at this task. The rounded copy is cached and passed to
 * onPostExecute, which repeats the cancel, closed and ownership checks before setting it, with an
 * optional fade. onCancelled wakes threads waiting on the same lock.
 */
package app.imageloader;

import app.misc.BitmapCache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class BitmapLoadTask extends LoaderTask {
	public final Object key;
	public final BitmapCache loader;
	public final WeakReference<ImageView> viewRef;

	public BitmapLoadTask(IconLoader loader, String key, ImageView view) {
		this.loader = loader;
		this.key = key;
		this.viewRef = new WeakReference<>(view);
	}

	@Override
	public final Object doInBackground(Object[] paramArrayOfObject) {
		// The string form of the key is used to read and write the cache; decode receives the raw
		// key.
		String str = String.valueOf(this.key);
		synchronized (this.loader.lock) {
			// Interrupts are swallowed, so only the pending flag clearing or a cancel ends the
			// wait; a notifyAll on the lock makes the loop re-check.
			while ((this.loader.pending) && (!this.cancelled.get()))
				try {
					this.loader.lock.wait();
				} catch (InterruptedException localInterruptedException) {
				}
		}
		// trying to read cache now
		ImageCacheHolder cache = (ImageCacheHolder) this.loader.cache;
		Bitmap cachedBitmap = null;
		if ((cache != null) && (!this.cancelled.get())) {
			ImageView imageView = this.viewRef.get();
			if (imageView != null) {
				Drawable current = imageView.getDrawable();
				 BitmapLoadTask task = null;
				if ((current instanceof AsyncDrawable)){
					 AsyncDrawable asyncDrawable = (AsyncDrawable)current;
					 task = asyncDrawable.task.get();
				}
				// A view recycled for another key shows another task's AsyncDrawable, and a
				// cleared weak reference gives null, so either case skips the cache read.
				if (this == task) {
					BitmapCache bitmapCache = this.loader;
					if (!bitmapCache.closed) {
						ImageCacheHolder cacheHolder = (ImageCacheHolder) bitmapCache.cache;
						cachedBitmap =	cacheHolder.getBitmap(str);
					}	
				} 
			} 
		} 
		 Bitmap bitmap = cachedBitmap;
		// Decoding repeats the ownership check because the view may have been reassigned while the
		// cache was read.
		if ((bitmap == null) && (!this.cancelled.get())) {
			ImageView imageView = this.viewRef.get();
			if (imageView != null) {
				Drawable current = imageView.getDrawable();
				 BitmapLoadTask task = null;
				if ((current instanceof AsyncDrawable)){
					 AsyncDrawable asyncDrawable = (AsyncDrawable)current;
					 task = asyncDrawable.task.get();
				}
				
				if (this == task) {
					BitmapCache bitmapCache = this.loader;
					if (!bitmapCache.closed)
						bitmap = bitmapCache.decode(key);
				}
			}	
		}
		BitmapDrawable drawable = null;
		if (bitmap != null) {
			// Clip the bitmap to rounded corners
			Bitmap decodedBitmap= Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			
			Canvas canvas = new Canvas(decodedBitmap);
			// The radius is 16 bitmap pixels, not scaled for density; the paint colour only serves
			// as an opaque mask, and the transparent clear leaves the corners empty.
			int radius=16;
			int color=0xFF424242;
			Paint paint = new Paint();
           final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
           final RectF rectF = new RectF(rect);
           final float roundPixels = radius;
           paint.setAntiAlias(true);
           canvas.drawARGB(0, 0, 0, 0);
           paint.setColor(color);
           canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);
           // SRC_IN keeps source pixels only where the rounded rectangle was drawn, which clips
           // the corners of the copy and leaves the source bitmap untouched.
           paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
           canvas.drawBitmap(bitmap, rect, rect, paint);
			
				drawable = new BitmapDrawable((Resources) this.loader.resources, decodedBitmap);
			

			
			// The drawable is cached only when a cache holder exists; a null bitmap skips all of
			// this and returns null.
			ImageCacheHolder cacheHolder = (ImageCacheHolder) this.loader.cache;
			if (cacheHolder != null) 
				cacheHolder.putDrawable(str, drawable);
			
		}
		return drawable;
	}

	/**
	 * Wakes tasks blocked in the pending loop so they can see their cancel flag and stop waiting.
	 */
	@Override
	public final void onCancelled(Object bitmapDrawable) {
		synchronized (this.loader.lock) {
			this.loader.lock.notifyAll();
			return;
		}
	}

	@Override
	public final void onPostExecute(Object result) {
		BitmapDrawable drawable = (BitmapDrawable) result;
		// A result finished before a cancel or close is dropped instead of shown.
		if ((this.cancelled.get()) || (this.loader.closed))
			 drawable  = null;
		ImageView imageView = this.viewRef.get();
		BitmapLoadTask task = null;
		if (imageView != null) {
			Drawable current = imageView.getDrawable();
			if ((current instanceof AsyncDrawable)){
				 AsyncDrawable asyncDrawable = (AsyncDrawable)current;
				 task = asyncDrawable.task.get();
			}
		}
		// If the view is gone or now belongs to another task, nothing is set, so a late result
		// cannot overwrite a newer image.
		if (this != task)
			 imageView  = null;
		if ((drawable != null) && (imageView != null))
			if (this.loader.fadeIn) {
				// Fade the result in over the loading bitmap
				ColorDrawable localColorDrawable =new ColorDrawable( Color.parseColor("#00000000"));
				// The fade runs for 200 ms from a transparent layer, with the loading bitmap as
				// background so it shows through while the image fades in.
				TransitionDrawable localTransitionDrawable = new TransitionDrawable(new Drawable[] { localColorDrawable, drawable });
				imageView.setBackgroundDrawable(new BitmapDrawable((Resources)this.loader.resources, this.loader.loadingBitmap));
				imageView.setImageDrawable(localTransitionDrawable);
				localTransitionDrawable.startTransition(200);
			} else {
			imageView.setImageDrawable(drawable);
			}
	}
}
