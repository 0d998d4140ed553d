package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.data.model.SimpleMessageResponseData;
import com.alrelin.veepnnew.model.DefaultAccount;
import com.alrelin.veepnnew.model.DeviceInfo;
import com.alrelin.veepnnew.model.PremiumAccount;
import com.alrelin.veepnnew.model.TrialAccount;
import com.alrelin.veepnnew.model.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method taking a Continuation is a coroutine suspend function. It returns Object, which is
 * either the result or the suspension marker. The current user is read and written synchronously;
 * the other calls go to the backend.
 */
public interface AccountRepository {
    Object forgotPassword(String email, Continuation<? super Result<SimpleMessageResponseData>> continuation) throws Throwable;

    Object sendDeviceAlive(String token, Continuation<? super Result<SimpleMessageResponseData>> continuation) throws Throwable;

    Object sendNotificationToken(String token, DeviceInfo deviceInfo, Continuation<? super Result<SimpleMessageResponseData>> continuation) throws Throwable;

    Object signIn(String email, String password, Continuation<? super Result<DefaultAccount>> continuation) throws Throwable;

    Object fetchUser(String token, Continuation<? super Result<PremiumAccount>> continuation) throws Throwable;

    Object signUp(String email, String password, Continuation<? super Result<TrialAccount>> continuation) throws Throwable;

    User getCurrentUser();

    void setCurrentUser(User user);

    Object signOut(Continuation<? super Unit> continuation) throws Throwable;
}
