/*
 * Stand-in for Firebase Instance ID (old Firebase is not served here, and no messaging service runs):
 * one instance id per app process, and a messaging token made from it, so the app's token upload
 * has a token to send. No push message will ever arrive for it.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String id = UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<>(new InstanceIdResult(id, "fcm:" + id), true);
    }
}
