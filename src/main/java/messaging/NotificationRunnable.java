/*
 * Builds and shows a promo notification in run: it creates the channel, a tap intent that opens
 * the store, and the builder. It posts at once and then asks Glide for both pictures.
 * PromoImageTarget edits the shared builder and reposts under the same id, so run must come before
 * any target fires. Each repost replaces the notification on screen.
 */
package messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.aldenex.android.tvremote.remote.controller.R;
import com.bumptech.glide.Glide;

/**
 * Posts the promo notification of a push message: the title, the short text (the long one when
 * expanded), and a tap opens the promoted app's store page (appUrl). The app's icon and feature
 * picture come from URLs; each one that loads updates the same notification.
 */
public final class NotificationRunnable implements Runnable {
    public static final String CHANNEL_ID = "promo";

    public final Context context;
    public final String icon;
    public final String title;
    public final String shortDesc;
    public final String longDesc;
    public final String feature;
    public final String appUrl;
    public final int id;
    public NotificationCompat.Builder builder;

    public NotificationRunnable(Context context, String icon, String title, String shortDesc,
            String longDesc, String feature, String appUrl, int id) {
        this.context = context;
        this.icon = icon;
        this.title = title;
        this.shortDesc = shortDesc;
        this.longDesc = longDesc;
        this.feature = feature;
        this.appUrl = appUrl;
        this.id = id;
    }

    @Override
    public void run() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26; creating one that already exists only updates its name.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.promo_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Each promo has its own id, so its own request code keeps the tap on its own store page.
        PendingIntent openStore = PendingIntent.getActivity(context, id,
                new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A null longDesc falls back to shortDesc for the expanded text, and auto cancel removes
        // the notification once it is tapped.
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(title)
                .setContentText(shortDesc)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(longDesc != null ? longDesc : shortDesc))
                .setContentIntent(openStore)
                .setAutoCancel(true);
        // Posting before the pictures load shows the text at once; a picture that never loads
        // simply never updates it.
        post();
        // Each picture gets its own target, whose kind says which part of the builder it fills.
        Glide.with(context).asBitmap().load(icon).into(new PromoImageTarget(this, 0));
        Glide.with(context).asBitmap().load(feature).into(new PromoImageTarget(this, 1));
    }

    /**
     * Rebuilds from the builder's current state and notifies under the same id, replacing the
     * earlier post.
     */
    public void post() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }
}
