/*
 * Handles Firebase Cloud Messaging callbacks for the app. When a new registration token arrives
 * and a user is signed in, it builds an UpdateNotificationTokenInteractor from four Koin-injected
 * dependencies and enqueues it. For an incoming message from a signed-in user, it parses the JSON
 * under the "data" key into NotificationData and logs when the push tag is "CHECK_ALIVE".
 * Dependencies are held as Lazy values, so the container is only consulted the first time a getter
 * runs, not when the service is constructed.
 */
package com.alrelin.veepnnew.presentation.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.alrelin.veepnnew.data.model.NotificationData;
import com.alrelin.veepnnew.core.repository.AccountRepository;
import com.alrelin.veepnnew.core.repository.SettingsRepository;
import com.alrelin.veepnnew.core.repository.TitleRepository;
import com.alrelin.veepnnew.connection.ServerListCallback;
import com.alrelin.veepnnew.core.result.EmptyRequest;
import com.alrelin.veepnnew.core.result.UseCase;
import com.alrelin.veepnnew.domain.user.UpdateNotificationTokenInteractor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.java.KoinJavaComponent;

public final class FirebaseMessageReceiverService extends FirebaseMessagingService implements KoinComponent {
    /**
     * The runtime simple class name serves as the log tag for this service's own messages.
     */
    private final String tag = getClass().getSimpleName();
    private final String checkAliveAction = "CHECK_ALIVE";
    /**
     * Each Lazy resolves its dependency from the global Koin context on the first getValue and
     * returns that same instance afterwards.
     */
    private final Lazy errorDispatcherDelegate = KoinJavaComponent.inject(ServerListCallback.class);
    private final Lazy accountGatewayDelegate = KoinJavaComponent.inject(AccountRepository.class);
    private final Lazy tokenGatewayDelegate = KoinJavaComponent.inject(TitleRepository.class);
    private final Lazy deviceInfoGatewayDelegate = KoinJavaComponent.inject(SettingsRepository.class);
    /**
     * Entries are indexed in getter order: 0 errorDispatcher, 1 accountGateway, 2 tokenGateway, 3
     * deviceInfoGateway.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FirebaseMessageReceiverService.class), "errorDispatcher", "getErrorDispatcher()Lcom/alrelin/veepnnew/domain/global/managers/ErrorDispatcher;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FirebaseMessageReceiverService.class), "accountGateway", "getAccountGateway()Lcom/alrelin/veepnnew/domain/global/gateways/AccountGateway;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FirebaseMessageReceiverService.class), "tokenGateway", "getTokenGateway()Lcom/alrelin/veepnnew/domain/global/gateways/TokenGateway;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FirebaseMessageReceiverService.class), "deviceInfoGateway", "getDeviceInfoGateway()Lcom/alrelin/veepnnew/domain/global/gateways/DeviceInfoGateway;"))};

    /**
     * "Signed in" means only that the account repository reports a non-null current user; the
     * first call also resolves that repository.
     */
    private final boolean isLoggedIn() {
        return getAccountGateway().getCurrentUser() != null;
    }

    private final boolean hasDataPayload(RemoteMessage remoteMessage) {
        // A null message, or a data map without a "data" key, yields false.
        return remoteMessage != null && remoteMessage.getData().get("data") != null;
    }

    private final NotificationData parsePayload(RemoteMessage remoteMessage) {
        // Any exception from Gson, such as malformed JSON, is swallowed and turned into null, so a
        // bad payload is handled the same as a missing one.
        try {
            String json = remoteMessage.getData().get("data");
            if (json != null) {
                return new Gson().fromJson(json, NotificationData.class);
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    private final void updateDeviceToken() {
        // With no current user, a new token is only logged and never passed on from here.
        if (isLoggedIn()) {
            // A new interactor is built on every token change and enqueued with an EmptyRequest
            // and a null second argument.
            UpdateNotificationTokenInteractor updateNotificationTokenInteractor = new UpdateNotificationTokenInteractor(getErrorDispatcher(), getTokenGateway(), getAccountGateway(), getDeviceInfoGateway());
            updateNotificationTokenInteractor.enqueue(new EmptyRequest(), null);
        }
    }

    private final void handleCheckAlive(NotificationData notificationData) {
        // areEqual is null-safe, so a null tag simply fails to match; an exception from getPush
        // reaches the catch in onMessageReceived.
        if (Intrinsics.areEqual(notificationData.getPush().getTag(), checkAliveAction)) {
            Log.d(tag, "check alive push");
        }
    }

    private final ServerListCallback getErrorDispatcher() {
        Lazy lazy = errorDispatcherDelegate;
        KProperty kProperty = delegatedProperties[0];
        // The first call resolves the dependency; later calls return the cached instance.
        return (ServerListCallback) lazy.getValue();
    }

    private final AccountRepository getAccountGateway() {
        Lazy lazy = accountGatewayDelegate;
        KProperty kProperty = delegatedProperties[1];
        return (AccountRepository) lazy.getValue();
    }

    private final TitleRepository getTokenGateway() {
        Lazy lazy = tokenGatewayDelegate;
        KProperty kProperty = delegatedProperties[2];
        return (TitleRepository) lazy.getValue();
    }

    private final SettingsRepository getDeviceInfoGateway() {
        Lazy lazy = deviceInfoGatewayDelegate;
        KProperty kProperty = delegatedProperties[3];
        return (SettingsRepository) lazy.getValue();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("NOTIFICATION", "onMessageReceived");
        // Everything after the super call sits inside this catch, including Koin resolution inside
        // isLoggedIn, so a failing push is only logged and never escapes the callback.
        try {
            // The login check runs first, so the account repository is resolved even for messages
            // that carry no payload.
            if (isLoggedIn() && hasDataPayload(remoteMessage)) {
                if (remoteMessage == null) {
                    Intrinsics.throwNpe();
                }
                // parsePayload can still return null for an unparseable payload, which is why the
                // result is checked before use.
                NotificationData notificationData = parsePayload(remoteMessage);
                if (notificationData != null) {
                    handleCheckAlive(notificationData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(tag, "Push error - " + e);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("NOTIFICATION", "newToken");
        updateDeviceToken();
    }

    @Override
    public Koin getKoin() {
        // Uses KoinComponent's default implementation, which returns the global Koin context.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
