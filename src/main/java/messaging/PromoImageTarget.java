/*
 * Receives one Glide bitmap, writes it into the shared notification builder by kind, and reposts,
 * so the notification gains each picture as it arrives.
 */
package messaging;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A picture of the promo notification, once loaded: kind 0 the promoted app's icon, kind 1 its
 * feature picture (shown when the notification is expanded). A picture that fails to load is left
 * out; the notification is already posted without it.
 */
public final class PromoImageTarget extends CustomTarget<Bitmap> {
    public final NotificationRunnable notification;
    public final int kind;

    public PromoImageTarget(NotificationRunnable notification, int kind) {
        this.notification = notification;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        switch (kind) {
            case 0:
                notification.builder.setLargeIcon(bitmap);
                break;
            default:
                // BigPictureStyle replaces the BigTextStyle set in run. Once the feature picture
                // arrives, the expanded view shows it with the short text instead of the long one.
                notification.builder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap).setSummaryText(notification.shortDesc));
                break;
        }
        notification.post();
    }

    /**
     * Nothing is undone on clear: the posted notification keeps the bitmap it was built with.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
