package com.alrelin.veepnnew.data.dispatcher;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.data.model.AppVersionData;
import com.alrelin.veepnnew.data.model.AuthDataResponse;
import com.alrelin.veepnnew.data.model.DGAUpdateData;
import com.alrelin.veepnnew.data.model.DefaultSettingsData;
import com.alrelin.veepnnew.data.model.DeviceInfoData;
import com.alrelin.veepnnew.data.model.ErrorData;
import com.alrelin.veepnnew.data.model.LocationData;
import com.alrelin.veepnnew.data.model.LocationEntity;
import com.alrelin.veepnnew.data.model.RegisterResponse;
import com.alrelin.veepnnew.data.model.ServerConfigResponseData;
import com.alrelin.veepnnew.data.model.SessionResponse;
import com.alrelin.veepnnew.data.model.UserData;
import com.alrelin.veepnnew.data.model.UserSubscriptionData;
import com.alrelin.veepnnew.model.ApiError;
import com.alrelin.veepnnew.model.AppVersion;
import com.alrelin.veepnnew.model.ConnectionState;
import com.alrelin.veepnnew.model.DefaultAccount;
import com.alrelin.veepnnew.model.DefaultSettings;
import com.alrelin.veepnnew.model.DeviceInfo;
import com.alrelin.veepnnew.model.DgaUpdate;
import com.alrelin.veepnnew.model.Location;
import com.alrelin.veepnnew.model.PremiumAccount;
import com.alrelin.veepnnew.model.RegionConfig;
import com.alrelin.veepnnew.model.TrialAccount;
import com.alrelin.veepnnew.model.User;
import com.alrelin.veepnnew.model.UserSubscription;
import com.alrelin.veepnnew.vpncore.ovpn.ConnectionStatus;

public final class MappersKt {
    /**
     * Copies the version and URLs unchanged; nothing checks that either is present.
     */
    public static final AppVersion toDomainAppVersion(AppVersionData versionData) {
        Intrinsics.checkParameterIsNotNull(versionData, "receiver$0");
        return new AppVersion(versionData.getVersion(), versionData.getUrls());
    }

    /**
     * Maps each VPN core status to the domain constant of the same name. The default branch throws
     * NoWhenBranchMatchedException and is reached only if ConnectionStatus gains a constant not
     * listed here.
     */
    public static final ConnectionState toDomainConnectionState(ConnectionStatus status) {
        Intrinsics.checkParameterIsNotNull(status, "receiver$0");
        switch (status) {
            case CONFIGURATION:
                return ConnectionState.CONFIGURATION;
            case CONNECTING:
                return ConnectionState.CONNECTING;
            case CONNECTED:
                return ConnectionState.CONNECTED;
            case DISCONNECTING:
                return ConnectionState.DISCONNECTING;
            case DISCONNECTED:
                return ConnectionState.DISCONNECTED;
            case UNKNOWN:
                return ConnectionState.UNKNOWN;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final DgaUpdate toDomainDgaUpdate(DGAUpdateData updateData) throws Throwable {
        Intrinsics.checkParameterIsNotNull(updateData, "receiver$0");
        // Any one of these makes the update unusable: a zero version, a zero period, a zero try
        // count or an empty item list. Example: version 3 with period 0 is invalid and throws.
        boolean invalid;
        if (updateData.getVersion() == 0 || updateData.getItems().isEmpty() || updateData.getPeriod() == 0 || updateData.getTryCount() == 0) {
            invalid = true;
        } else {
            invalid = false;
        }
        if (!invalid) {
            // The constructor takes period, tryCount, version, items, which is a different order
            // from the checks above.
            return new DgaUpdate(updateData.getPeriod(), updateData.getTryCount(), updateData.getVersion(), updateData.getItems());
        }
        // Callers must catch this. The plain Exception carries only the message "Invalid Data" and
        // does not say which field failed.
        throw new Exception("Invalid Data");
    }

    public static final DefaultSettingsData toDataDefaultSettings(DefaultSettings settings) {
        Intrinsics.checkParameterIsNotNull(settings, "receiver$0");
        // The nested location goes through toDataLocation, giving a LocationData, not the
        // LocationEntity form.
        return new DefaultSettingsData(settings.getProtocol(), toDataLocation(settings.getLocation()));
    }

    public static final DeviceInfoData toDataDeviceInfo(DeviceInfo deviceInfo) {
        Intrinsics.checkParameterIsNotNull(deviceInfo, "receiver$0");
        return new DeviceInfoData(deviceInfo.getToken(), deviceInfo.getAppVersion(), deviceInfo.getPlatform(), deviceInfo.getPlatformVersion(), deviceInfo.getTimeZone(), deviceInfo.getDeviceName());
    }

    /**
     * Same eleven fields as toDataLocation but builds the LocationEntity form; keep the two in
     * step.
     */
    public static final LocationEntity toLocationEntity(Location location) {
        Intrinsics.checkParameterIsNotNull(location, "receiver$0");
        return new LocationEntity(location.getLocationId(), location.getRegion(), location.getName(), location.getDescription(), location.getPriority(), location.getCountryCode(), location.getType(), location.getLatitude(), location.getLongitude(), location.getNetworkLoad(), location.isFavorite());
    }

    public static final LocationData toDataLocation(Location location) {
        Intrinsics.checkParameterIsNotNull(location, "receiver$0");
        return new LocationData(location.getLocationId(), location.getRegion(), location.getName(), location.getDescription(), location.getPriority(), location.getCountryCode(), location.getType(), location.getLatitude(), location.getLongitude(), location.getNetworkLoad(), location.isFavorite());
    }

    public static final DefaultSettings toDomainDefaultSettings(DefaultSettingsData settingsData) {
        Intrinsics.checkParameterIsNotNull(settingsData, "receiver$0");
        return new DefaultSettings(settingsData.getProtocol(), toDomainLocation(settingsData.getLocation()));
    }

    public static final DeviceInfo toDomainDeviceInfo(DeviceInfoData deviceInfoData) {
        Intrinsics.checkParameterIsNotNull(deviceInfoData, "receiver$0");
        return new DeviceInfo(deviceInfoData.getToken(), deviceInfoData.getAppVersion(), deviceInfoData.getPlatform(), deviceInfoData.getPlatformVersion(), deviceInfoData.getTimeZone(), deviceInfoData.getDeviceName());
    }

    public static final ApiError toDomainApiError(ErrorData error) {
        String name;
        String message;
        Integer code;
        Integer status;
        Intrinsics.checkParameterIsNotNull(error, "receiver$0");
        // Each missing value gets a neutral default, so no field passed to ApiError is null: text
        // becomes empty and numbers become 0. Example: an error with only a message set maps to
        // empty name, that message, code 0 and status 0.
        String errorName = error.getName();
        if (errorName == null) {
            name = "";
        } else {
            name = errorName;
        }
        String errorMessage = error.getMessage();
        if (errorMessage == null) {
            message = "";
        } else {
            message = errorMessage;
        }
        Integer errorCode = error.getCode();
        if (errorCode != null) {
            code = errorCode;
        } else {
            code = 0;
        }
        // Unboxed here so that ApiError receives plain int values.
        int codeValue = code.intValue();
        Integer errorStatus = error.getStatus();
        if (errorStatus != null) {
            status = errorStatus;
        } else {
            status = 0;
        }
        return new ApiError(name, message, codeValue, status.intValue());
    }

    public static final Location toDomainLocation(LocationData locationData) {
        Intrinsics.checkParameterIsNotNull(locationData, "receiver$0");
        return new Location(locationData.getId(), locationData.getRegion(), locationData.getName(), locationData.getDescription(), locationData.getPriority(), locationData.getCountryCode(), locationData.getType(), locationData.getLatitude(), locationData.getLongitude(), locationData.getNetworkLoad(), locationData.isFavorite());
    }

    public static final Location toDomainLocation(LocationEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "receiver$0");
        return new Location(entity.getUid(), entity.getRegion(), entity.getName(), entity.getDescription(), entity.getPriority(), entity.getCountryCode(), entity.getType(), entity.getLatitude(), entity.getLongitude(), entity.getNetworkLoad(), entity.isFavorite());
    }

    /**
     * All three account mappers create their account with the no-argument constructor and then set
     * the same three values. They differ only in the response type they read and the account class
     * they build.
     */
    public static final DefaultAccount toDomainDefaultAccount(AuthDataResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "receiver$0");
        DefaultAccount account = new DefaultAccount();
        account.setAccessToken(response.getAccessToken());
        account.setRefreshToken(response.getRefreshToken());
        account.setUser(toDomainUser(response.getUser()));
        return account;
    }

    public static final PremiumAccount toDomainPremiumAccount(SessionResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "receiver$0");
        PremiumAccount account = new PremiumAccount();
        account.setAccessToken(response.getAccessToken());
        account.setRefreshToken(response.getRefreshToken());
        account.setUser(toDomainUser(response.getUser()));
        return account;
    }

    public static final TrialAccount toDomainTrialAccount(RegisterResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "receiver$0");
        TrialAccount account = new TrialAccount();
        account.setAccessToken(response.getAccessToken());
        account.setRefreshToken(response.getRefreshToken());
        account.setUser(toDomainUser(response.getUser()));
        return account;
    }

    public static final RegionConfig toDomainRegionConfig(ServerConfigResponseData config) {
        Intrinsics.checkParameterIsNotNull(config, "receiver$0");
        // Copies ten fields in order, credentials included, without validating any of them.
        return new RegionConfig(config.getUsername(), config.getPassword(), config.getRegion(), config.getRegionName(), config.getRegionDescription(), config.getType(), config.getProtocol(), config.getPort(), config.getAddresses(), config.getConfig());
    }

    public static final User toDomainUser(UserData userData) {
        Intrinsics.checkParameterIsNotNull(userData, "receiver$0");
        // UserData holds defaults as userDefaults while User calls them defaults; toDataUser
        // is the reverse mapping and must keep the same field order.
        return new User(userData.getId(), userData.getUsername(), userData.getEmail(), userData.getStatus(), userData.getConfirm(), userData.getRegisteredAt(), userData.getLastLoggedAt(), userData.getConfirmedEmailAt(), userData.getToday(), userData.getShareUrl(), toDomainDefaultSettings(userData.getUserDefaults()), toDomainUserSubscription(userData.getSubscription()));
    }

    public static final UserSubscription toDomainUserSubscription(UserSubscriptionData subscriptionData) {
        Intrinsics.checkParameterIsNotNull(subscriptionData, "receiver$0");
        // toDataUserSubscription is the inverse; both copy the same eight fields in the same order.
        return new UserSubscription(subscriptionData.getName(), subscriptionData.getTrial(), subscriptionData.getStatus(), subscriptionData.getStartTime(), subscriptionData.getEndTime(), subscriptionData.getCountdown(), subscriptionData.getSlot(), subscriptionData.getInfinity());
    }

    public static final UserData toDataUser(User user) {
        Intrinsics.checkParameterIsNotNull(user, "receiver$0");
        // user.getDefault() goes back through toDataDefaultSettings, so the location is rebuilt as
        // LocationData, not as LocationEntity.
        return new UserData(user.getId(), user.getUsername(), user.getEmail(), user.getStatus(), user.getConfirm(), user.getRegisteredAt(), user.getLastLoggedAt(), user.getConfirmedEmailAt(), user.getToday(), user.getShareUrl(), toDataDefaultSettings(user.getDefault()), toDataUserSubscription(user.getSubscription()));
    }

    public static final UserSubscriptionData toDataUserSubscription(UserSubscription subscription) {
        Intrinsics.checkParameterIsNotNull(subscription, "receiver$0");
        return new UserSubscriptionData(subscription.getName(), subscription.getTrial(), subscription.getStatus(), subscription.getStartTime(), subscription.getEndTime(), subscription.getCountdown(), subscription.getSlot(), subscription.getInfinity());
    }
}
