/*
 * Keeps an access token and a refresh token as strings in private SharedPreferences. Each setter
 * commits synchronously. The getters return null until a value is set, and again after
 * clearTokens.
 */
package com.alrelin.veepnnew.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrelin.veepnnew.data.repository.token.TokenStore;

public final class TokenPrefsStore extends PrefsStore implements TokenStore {

    private final String prefsName = "tokens_prefs";
    private final SharedPreferences prefs;
    private final String accessTokenKey = "field_access_token";
    private final String authorizationTokenKey = "field_authorization_token";


    @Override
    public String getAccessToken() {
        return this.prefs.getString(this.accessTokenKey, null);
    }

    @Override
    public void setAccessToken(String accessToken) {
        this.prefs.edit().putString(this.accessTokenKey, accessToken).commit();
    }

    @Override
    public String getRefreshToken() {
        // The refresh token is stored under the authorization-token key, which setRefreshToken
        // also uses.
        return this.prefs.getString(this.authorizationTokenKey, null);
    }

    @Override
    public void setRefreshToken(String authorizationToken) {
        this.prefs.edit().putString(this.authorizationTokenKey, authorizationToken).commit();
    }

    @Override
    public void clearTokens() {
        // Removes both tokens at once.
        clearPrefs(this.prefs);
    }




    public TokenPrefsStore(Context context) {


        this.prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }
}
