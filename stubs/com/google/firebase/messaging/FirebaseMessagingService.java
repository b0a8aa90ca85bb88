// Stand-in for Firebase Cloud Messaging: the service the platform hands push messages to. Nothing
// here receives from the network; the launcher or a test calls onMessageReceived itself, as the
// platform would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
