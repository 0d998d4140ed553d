package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.model.PremiumAccount;

import kotlin.coroutines.Continuation;

/**
 * Title and details have setters and suspending fetches. reset is the only bulk clearing call.
 */
public interface TitleRepository {
    String getDescription();

    Object fetchDetails(String refreshToken, Continuation<? super Result<PremiumAccount>> continuation) throws Throwable;

    Object fetchTitle(String refreshToken, Continuation<? super Result<String>> continuation) throws Throwable;

    void reset();

    void setDetails(String refreshToken);

    void setTitle(String accessToken);
}
