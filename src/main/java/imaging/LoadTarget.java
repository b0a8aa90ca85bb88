/*
 * Adapts Glide's two target callbacks to abstract methods and passes each argument straight
 * through, so screens only supply what to do with the image.
 */
package imaging;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target for a background image, with the two callbacks the screens fill in: the image is
 * loaded, or the request is cleared.
 */
public abstract class LoadTarget extends CustomTarget<Drawable> {
    public abstract void onLoaded(Object resource);

    public abstract void onCleared(Drawable placeholder);

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // The drawable is passed on as Object, so implementations cast it back.
        onLoaded(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // The placeholder may be null here.
        onCleared(placeholder);
    }
}
