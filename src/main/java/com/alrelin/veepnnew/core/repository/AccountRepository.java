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
 * either the result or the suspension marker. The current user is read and written synchronously,
 * apart from the fetch calls.
 */
public interface AccountRepository {
    Object fetchAccount(String email, Continuation<? super Result<SimpleMessageResponseData>> continuation) throws Throwable;

    Object fetchAccountById(String token, Continuation<? super Result<SimpleMessageResponseData>> continuation) throws Throwable;

    Object fetchAccountWithQuery(String token, DeviceInfo deviceInfo, Continuation<? super Result<SimpleMessageResponseData>> continuation) throws Throwable;

    Object fetchDetails(String email, String password, Continuation<? super Result<DefaultAccount>> continuation) throws Throwable;

    Object fetchProfile(String token, Continuation<? super Result<PremiumAccount>> continuation) throws Throwable;

    Object fetchSettings(String email, String password, Continuation<? super Result<TrialAccount>> continuation) throws Throwable;

    User getCurrentUser();

    void setCurrentUser(User user);

    Object sync(Continuation<? super Unit> continuation) throws Throwable;
}
