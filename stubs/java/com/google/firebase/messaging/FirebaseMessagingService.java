// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not on
// Maven Central). There is no push channel: a message is handed over by starting the app's
// messaging service (declared for the action MESSAGING_EVENT) with an intent whose extras make the
// RemoteMessage, e.g. from a test:
//   Robolectric.buildService(DMartFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
