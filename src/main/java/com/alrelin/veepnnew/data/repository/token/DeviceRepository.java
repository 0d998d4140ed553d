/*
 * Exchanges a token and a RefreshTokenRequest body for a PremiumAccount wrapped in ApiResult,
 * delivering the result through a Continuation in the Kotlin suspend convention.
 */
package com.alrelin.veepnnew.data.repository.token;

import com.alrelin.veepnnew.data.model.RefreshTokenRequest;
import com.alrelin.veepnnew.data.repository.ApiResult;
import com.alrelin.veepnnew.model.PremiumAccount;

import kotlin.coroutines.Continuation;

public interface DeviceRepository {

    Object getAccessToken(String token, RefreshTokenRequest refreshBody,
                        Continuation<? super ApiResult<PremiumAccount>> continuation) throws Throwable;
}
