/*
 * Drives the premium area's outside services. start() resets the BillingClient class for each run.
 * push builds a push payload and hands it straight to a freshly created FCMMessagingService. The
 * print steps read billing counts, ad counts and the Prefer preferences. The push step settles the
 * navigator before reading NotificationManager, so work posted to the main looper has run by then.
 */
package launcher.steps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldenex.android.tvremote.remote.controller.Activities.SelectionActivity;
import com.aldenex.android.tvremote.remote.controller.Util.FCMMessagingService;
import com.android.billingclient.api.BillingClient;
import com.google.firebase.messaging.RemoteMessage;

import launcher.HostSteps;
import launcher.Navigator;

import org.robolectric.Robolectric;

/**
 * The outside services of the premium area: Play billing (the stand-in answers unpaid; the
 * launcher never makes a purchase succeed) and push messages, which the host delivers.
 *   push:PKG     a push message promoting the app PKG reaches the app's messaging service
 *   billing      print what billing was asked to sell and whether the user is premium
 *   ads          print how many interstitials were shown and when the next may show
 *   selection    open the streaming-services screen (nothing in the app starts it)
 */
public final class PremiumSteps implements HostSteps {
    @Override
    public void start(Navigator nav) {
        BillingClient.reset();
    }

    @Override
    public boolean step(Navigator nav, String verb, String arg) {
        switch (verb) {
            case "push": {
                // app_url points at the store page of PKG; the print below shows the data of each
                // notification's tap intent, so it reveals where a tap would lead.
                Bundle data = new Bundle();
                // The pictures come from a closed local port: the notification shows without them.
                data.putString("icon", "http://127.0.0.1:9/icon.png");
                data.putString("title", "Promoted app");
                data.putString("short_desc", "Try this app");
                data.putString("long_desc", "A longer text about the promoted app");
                data.putString("feature", "http://127.0.0.1:9/feature.png");
                data.putString("app_url", "https://play.google.com/store/apps/details?id=" + arg);
                // A new service instance for each push, created but never destroyed, and called
                // directly instead of through Firebase delivery.
                Robolectric.buildService(FCMMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
                nav.settle();
                NotificationManager manager = (NotificationManager) nav.app().getSystemService(Context.NOTIFICATION_SERVICE);
                // All notifications posted so far are printed, not only the one from this push,
                // each as channel, title, text and the data of its tap intent.
                for (Notification posted : shadowOf(manager).getAllNotifications()) {
                    // Reads back the intent wrapped in the notification's PendingIntent.
                    Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
                    System.out.println("   [notification " + posted.getChannelId() + "] "
                            + posted.extras.getString(Notification.EXTRA_TITLE) + ": "
                            + posted.extras.getString(Notification.EXTRA_TEXT) + " -> " + tap.getDataString());
                }
                if (shadowOf(manager).getAllNotifications().isEmpty()) System.out.println("   [no notification]");
                return true;
            }
            case "billing":
                System.out.println("   [billing] purchase flows launched for " + BillingClient.launchedProducts
                        + "; IsPremium=" + nav.app().getSharedPreferences("Prefer", 0).getBoolean("IsPremium", false));
                return true;
            case "ads":
                System.out.println("   [ads] interstitials shown: " + com.facebook.ads.InterstitialAd.shownCount
                        + "; next one not before " + new java.util.Date(nav.app().getSharedPreferences("Prefer", 0).getLong("AD_TIME", 0)));
                return true;
            case "selection":
                // SelectionActivity is started with an empty intent that carries no extras.
                nav.start(SelectionActivity.class, new Intent());
                return true;
            default:
                return false;
        }
    }
}
