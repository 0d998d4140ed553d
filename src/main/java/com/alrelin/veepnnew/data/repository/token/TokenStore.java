/*
 * Holds an access token and a refresh token as strings; each can be set on its own, and both are
 * cleared together.
 */
package com.alrelin.veepnnew.data.repository.token;

/**
 * Store session tokens
 */
public interface TokenStore {

    String getAccessToken();

    void setAccessToken(String token);

    String getRefreshToken();

    void setRefreshToken(String value);

    void clearTokens();
}
