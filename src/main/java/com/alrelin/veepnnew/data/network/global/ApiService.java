package com.alrelin.veepnnew.data.network.global;

import com.alrelin.veepnnew.data.model.AppVersionData;
import com.alrelin.veepnnew.data.model.AppVersionRequestData;
import com.alrelin.veepnnew.data.model.BaseResponseData;
import com.alrelin.veepnnew.data.model.DeviceInfoData;
import com.alrelin.veepnnew.data.model.ForgotPasswordRequestData;
import com.alrelin.veepnnew.data.model.LocationData;
import com.alrelin.veepnnew.data.model.remote.LoginResponse;
import com.alrelin.veepnnew.data.model.RefreshTokenRequest;
import com.alrelin.veepnnew.data.model.RegisterRequest;
import com.alrelin.veepnnew.data.model.RegisterResponse;
import com.alrelin.veepnnew.data.model.ServerConfigRequestData;
import com.alrelin.veepnnew.data.model.ServerConfigResponseData;
import com.alrelin.veepnnew.data.model.SessionResponse;
import com.alrelin.veepnnew.data.model.SignInRequest;
import com.alrelin.veepnnew.data.model.SimpleMessageResponseData;

import d.b.i;
import d.b.o;

import java.util.List;

import kotlinx.coroutines.Deferred;

/**
 * Api service interface
 */
public interface ApiService {

    /**
     * Auth API
     */
    @o(a = "auth/register/")
    Deferred<BaseResponseData<RegisterResponse>> register(@d.b.a_2 RegisterRequest registerBody);

    /**
     * Every call returns a Deferred wrapping BaseResponseData; the auth/ calls other than
     * refresh-token take no token argument.
     */
    @o(a = "auth/login/")
    Deferred<BaseResponseData<LoginResponse>> login(@d.b.a_2 SignInRequest loginBody);

    @o(a = "auth/forgot-password/")
    Deferred<BaseResponseData<SimpleMessageResponseData>> forgotPassword(
            @d.b.a_2 ForgotPasswordRequestData forgotPasswordRequestData);

    /**
     * Logout sends neither a token argument nor a body.
     */
    @o(a = "auth/logout/")
    Deferred<BaseResponseData<SimpleMessageResponseData>> logout();

    /**
     * API
     */
    @o(a = "api/location/")
    Deferred<BaseResponseData<List<LocationData>>> getLocations(@i(a = "Authorization") String token);

    /**
     * Among api/ calls, only updateServer and registerDeviceToken send both a token and a body.
     */
    @o(a = "api/server/")
    Deferred<BaseResponseData<ServerConfigResponseData>> updateServer(@i(a = "Authorization") String token,
            @d.b.a_2 ServerConfigRequestData updateServerBody);

    @o(a = "api/me/")
    Deferred<BaseResponseData<SessionResponse>> getMe(@i(a = "Authorization") String token);

    @o(a = "api/device/alive/")
    Deferred<BaseResponseData<SimpleMessageResponseData>> sendAlive(@i(a = "Authorization") String token);

    @o(a = "api/device/token/")
    Deferred<BaseResponseData<SimpleMessageResponseData>> registerDeviceToken(@i(a = "Authorization") String token,
            @d.b.a_2 DeviceInfoData deviceBody);

    /**
     * createRepo is the only api/ call without a token argument.
     */
    @o(a = "api/repo/")
    Deferred<BaseResponseData<AppVersionData>> createRepo(@d.b.a_2 AppVersionRequestData createAppVersionData);

    /**
     * Sits under auth/ yet takes a token, and returns the same SessionResponse type as getMe.
     */
    @o(a = "auth/refresh-token/")
    Deferred<BaseResponseData<SessionResponse>> refreshToken(@i(a = "Authorization") String token,
            @d.b.a_2 RefreshTokenRequest refreshBody);
}
