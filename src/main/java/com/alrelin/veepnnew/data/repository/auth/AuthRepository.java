/*
 * Declares the account and device calls the app makes against the backend. Every method uses the
 * Kotlin suspend convention: the result arrives through the Continuation, and the returned Object
 * is either that result or the suspension marker. Each result comes wrapped in ApiResult, so a
 * caller must handle both the success and the error subtype.
 */
package com.alrelin.veepnnew.data.repository.auth;

import com.alrelin.veepnnew.data.model.ForgotPasswordRequestData;
import com.alrelin.veepnnew.data.model.RegisterRequest;
import com.alrelin.veepnnew.data.model.SignInRequest;
import com.alrelin.veepnnew.data.model.SimpleMessageResponseData;
import com.alrelin.veepnnew.data.repository.ApiResult;
import com.alrelin.veepnnew.model.DefaultAccount;
import com.alrelin.veepnnew.model.DeviceInfo;
import com.alrelin.veepnnew.model.PremiumAccount;
import com.alrelin.veepnnew.model.TrialAccount;

import kotlin.coroutines.Continuation;

/**
 * Auth repository interface
 */
public interface AuthRepository {

    /**
     * Registration yields a TrialAccount, login a DefaultAccount and getAccountInfo a
     * PremiumAccount, so each step produces a different account type.
     */
    Object registration(RegisterRequest body, Continuation<? super ApiResult<TrialAccount>> continuation)
            throws Throwable;

    Object login(SignInRequest loginBody, Continuation<? super ApiResult<DefaultAccount>> continuation)
            throws Throwable;

    Object forgotPassword(ForgotPasswordRequestData forgotPasswordRequestData,
                          Continuation<? super ApiResult<SimpleMessageResponseData>> continuation) throws Throwable;

    /**
     * Sign-out takes no token argument, unlike the three calls below it.
     */
    Object signOut(Continuation<? super ApiResult<SimpleMessageResponseData>> continuation) throws Throwable;

    Object getAccountInfo(String accessToken, Continuation<? super ApiResult<PremiumAccount>> continuation)
            throws Throwable;

    Object sendNotificationToken(String accessToken, DeviceInfo deviceInfo,
                          Continuation<? super ApiResult<SimpleMessageResponseData>> continuation) throws Throwable;

    Object sendDeviceAlive(String accessToken, Continuation<? super ApiResult<SimpleMessageResponseData>> continuation)
            throws Throwable;
}
