/*
 * Declares the Retrofit endpoints the app calls. Every method is a POST whose path resolves
 * against the base URL of the Retrofit instance that creates this service. Each method returns a
 * Deferred holding a BaseResponseData that wraps the typed payload. Calls that need a token take
 * the whole Authorization header value as a String, so the caller decides its exact format.
 */
package com.alrelin.veepnnew.data.network.global;

import com.alrelin.veepnnew.data.model.AppVersionData;
import com.alrelin.veepnnew.data.model.AppVersionRequestData;
import com.alrelin.veepnnew.data.model.BaseResponseData;
import com.alrelin.veepnnew.data.model.DeviceInfoData;
import com.alrelin.veepnnew.data.model.ForgotPasswordRequestData;
import com.alrelin.veepnnew.data.model.LocationData;
import com.alrelin.veepnnew.data.model.AuthDataResponse;
import com.alrelin.veepnnew.data.model.RefreshTokenRequest;
import com.alrelin.veepnnew.data.model.RegisterRequest;
import com.alrelin.veepnnew.data.model.RegisterResponse;
import com.alrelin.veepnnew.data.model.ServerConfigRequestData;
import com.alrelin.veepnnew.data.model.ServerConfigResponseData;
import com.alrelin.veepnnew.data.model.SessionResponse;
import com.alrelin.veepnnew.data.model.SignInRequest;
import com.alrelin.veepnnew.data.model.SimpleMessageResponseData;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import java.util.List;

import kotlinx.coroutines.Deferred;

/**
 * Api service interface
 */
public interface ApiService {

    /**
     * Auth API
     */
    @POST("auth/register/")
    Deferred<BaseResponseData<RegisterResponse>> register(@Body RegisterRequest registerBody);

    /**
     * Login sends only its body, with no Authorization header, and returns AuthDataResponse rather
     * than register's RegisterResponse.
     */
    @POST("auth/login/")
    Deferred<BaseResponseData<AuthDataResponse>> login(@Body SignInRequest loginBody);

    @POST("auth/forgot-password/")
    Deferred<BaseResponseData<SimpleMessageResponseData>> forgotPassword(
            @Body ForgotPasswordRequestData forgotPasswordRequestData);

    /**
     * With no parameters, this declaration adds neither a body nor an Authorization header to the
     * logout request.
     */
    @POST("auth/logout/")
    Deferred<BaseResponseData<SimpleMessageResponseData>> logout();

    /**
     * API
     */
    @POST("api/location/")
    Deferred<BaseResponseData<List<LocationData>>> getLocations(@Header("Authorization") String token);

    /**
     * Among api/ calls, only getServerConfig and registerDeviceToken send both a token and a body.
     */
    @POST("api/server/")
    Deferred<BaseResponseData<ServerConfigResponseData>> getServerConfig(@Header("Authorization") String token,
            @Body ServerConfigRequestData serverConfigBody);

    /**
     * Both getMe and refreshToken return SessionResponse, so a profile read and a token refresh
     * come back in the same shape.
     */
    @POST("api/me/")
    Deferred<BaseResponseData<SessionResponse>> getMe(@Header("Authorization") String token);

    @POST("api/device/alive/")
    Deferred<BaseResponseData<SimpleMessageResponseData>> sendAlive(@Header("Authorization") String token);

    /**
     * The DeviceInfoData body travels together with the caller's Authorization header value.
     */
    @POST("api/device/token/")
    Deferred<BaseResponseData<SimpleMessageResponseData>> registerDeviceToken(@Header("Authorization") String token,
            @Body DeviceInfoData deviceBody);

    /**
     * getAppVersion is the only api/ call without a token argument.
     */
    @POST("api/repo/")
    Deferred<BaseResponseData<AppVersionData>> getAppVersion(@Body AppVersionRequestData appVersionBody);

    /**
     * This call sits under auth/ rather than api/, yet it still takes an Authorization header
     * along with its RefreshTokenRequest body.
     */
    @POST("auth/refresh-token/")
    Deferred<BaseResponseData<SessionResponse>> refreshToken(@Header("Authorization") String token,
            @Body RefreshTokenRequest refreshBody);
}
