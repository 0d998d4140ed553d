/*
 * Stand-in for Firebase Cloud Messaging's service (old Firebase is not served here and no push
 * service runs): a plain Service with the two callbacks the app overrides. Nothing delivers
 * messages or tokens to it here; whoever has one can call the callbacks.
 */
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
