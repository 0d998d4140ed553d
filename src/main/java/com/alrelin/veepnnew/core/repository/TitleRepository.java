package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.model.PremiumAccount;

import kotlin.coroutines.Continuation;

/**
 * The access and refresh tokens have setters and suspending fetches. reset is the only bulk clearing
 * call.
 */
public interface TitleRepository {
    String getRefreshToken();

    Object refreshTokens(String refreshToken, Continuation<? super Result<PremiumAccount>> continuation) throws Throwable;

    Object getAccessToken(String refreshToken, Continuation<? super Result<String>> continuation) throws Throwable;

    void reset();

    void setRefreshToken(String refreshToken);

    void setAccessToken(String accessToken);
}
