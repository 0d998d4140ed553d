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
    public static final AppVersion toDomainAppVersion(AppVersionData receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        return new AppVersion(receiver$0.getVersion(), receiver$0.getUrls());
    }

    public static final ConnectionState toDomainConnectionState(ConnectionStatus receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        // Constants map one to one by name. A ConnectionStatus constant with no case here reaches
        // the default branch and throws, so new constants need a case.
        switch (receiver$0) {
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

    public static final DgaUpdate toDomainDgaUpdate(DGAUpdateData receiver$0) throws Throwable {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        boolean invalid;
        // Only exact zeros and an empty item list are rejected; negative period, tryCount or
        // version pass. For example version 3, two items, period 0 and tryCount 5 is rejected.
        if (receiver$0.getVersion() == 0 || !(!receiver$0.getItems().isEmpty()) || receiver$0.getPeriod() == 0 || receiver$0.getTryCount() == 0) {
            invalid = true;
        } else {
            invalid = false;
        }
        if (!invalid) {
            // The constructor takes period, tryCount, version, items, an order different from the
            // check above.
            return new DgaUpdate(receiver$0.getPeriod(), receiver$0.getTryCount(), receiver$0.getVersion(), receiver$0.getItems());
        }
        // A plain Exception is thrown, so callers must catch Exception rather than a narrower
        // type.
        throw new Exception("Invalid Data");
    }

    public static final DefaultSettingsData toDataDefaultSettings(DefaultSettings receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        // The nested location goes through toDataLocation, giving a LocationData, not the
        // LocationEntity form.
        return new DefaultSettingsData(receiver$0.getProtocol(), toDataLocation(receiver$0.getLocation()));
    }

    public static final DeviceInfoData toDataDeviceInfo(DeviceInfo receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        return new DeviceInfoData(receiver$0.getToken(), receiver$0.getAppVersion(), receiver$0.getPlatform(), receiver$0.getPlatformVersion(), receiver$0.getTimeZone(), receiver$0.getDeviceName());
    }

    /**
     * Same eleven fields as toDataLocation but builds the LocationEntity form; keep the two in
     * step.
     */
    public static final LocationEntity toLocationEntity(Location receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        return new LocationEntity(receiver$0.getLocationId(), receiver$0.getRegion(), receiver$0.getName(), receiver$0.getDescription(), receiver$0.getPriority(), receiver$0.getCountryCode(), receiver$0.getType(), receiver$0.getLatitude(), receiver$0.getLongitude(), receiver$0.getNetworkLoad(), receiver$0.isFavorite());
    }

    public static final LocationData toDataLocation(Location receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        return new LocationData(receiver$0.getLocationId(), receiver$0.getRegion(), receiver$0.getName(), receiver$0.getDescription(), receiver$0.getPriority(), receiver$0.getCountryCode(), receiver$0.getType(), receiver$0.getLatitude(), receiver$0.getLongitude(), receiver$0.getNetworkLoad(), receiver$0.isFavorite());
    }

    public static final DefaultSettings toDomainDefaultSettings(DefaultSettingsData receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        return new DefaultSettings(receiver$0.getProtocol(), toDomainLocation(receiver$0.getLocation()));
    }

    public static final DeviceInfo toDomainDeviceInfo(DeviceInfoData receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        return new DeviceInfo(receiver$0.getToken(), receiver$0.getAppVersion(), receiver$0.getPlatform(), receiver$0.getPlatformVersion(), receiver$0.getTimeZone(), receiver$0.getDeviceName());
    }

    public static final ApiError toDomainApiError(ErrorData receiver$0) {
        String name;
        String message;
        Integer code;
        Integer status;
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        String errorName = receiver$0.getName();
        // Missing values get defaults: null name or message become empty text, null code or status
        // become 0. ErrorData with name null, message "Timeout", code null and status 504 maps to
        // ApiError("", "Timeout", 0, 504). A code of 0 therefore cannot be told apart from a
        // missing one.
        if (errorName == null) {
            name = "";
        } else {
            name = errorName;
        }
        String errorMessage = receiver$0.getMessage();
        if (errorMessage == null) {
            message = "";
        } else {
            message = errorMessage;
        }
        Integer errorCode = receiver$0.getCode();
        if (errorCode != null) {
            code = errorCode;
        } else {
            code = 0;
        }
        int codeValue = code.intValue();
        Integer errorStatus = receiver$0.getStatus();
        if (errorStatus != null) {
            status = errorStatus;
        } else {
            status = 0;
        }
        return new ApiError(name, message, codeValue, status.intValue());
    }

    public static final Location toDomainLocation(LocationData receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        return new Location(receiver$0.getId(), receiver$0.getRegion(), receiver$0.getName(), receiver$0.getDescription(), receiver$0.getPriority(), receiver$0.getCountryCode(), receiver$0.getType(), receiver$0.getLatitude(), receiver$0.getLongitude(), receiver$0.getNetworkLoad(), receiver$0.isFavorite());
    }

    public static final Location toDomainLocation(LocationEntity receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        // LocationEntity keeps the location id as uid; it becomes the Location id here.
        return new Location(receiver$0.getUid(), receiver$0.getRegion(), receiver$0.getName(), receiver$0.getDescription(), receiver$0.getPriority(), receiver$0.getCountryCode(), receiver$0.getType(), receiver$0.getLatitude(), receiver$0.getLongitude(), receiver$0.getNetworkLoad(), receiver$0.isFavorite());
    }

    public static final DefaultAccount toDomainDefaultAccount(AuthDataResponse receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        DefaultAccount account = new DefaultAccount();
        account.setAccessToken(receiver$0.getAccessToken());
        account.setRefreshToken(receiver$0.getRefreshToken());
        account.setUser(toDomainUser(receiver$0.getUser()));
        return account;
    }

    public static final PremiumAccount toDomainPremiumAccount(SessionResponse receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        PremiumAccount account = new PremiumAccount();
        account.setAccessToken(receiver$0.getAccessToken());
        account.setRefreshToken(receiver$0.getRefreshToken());
        account.setUser(toDomainUser(receiver$0.getUser()));
        return account;
    }

    public static final TrialAccount toDomainTrialAccount(RegisterResponse receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        TrialAccount account = new TrialAccount();
        account.setAccessToken(receiver$0.getAccessToken());
        account.setRefreshToken(receiver$0.getRefreshToken());
        account.setUser(toDomainUser(receiver$0.getUser()));
        return account;
    }

    public static final RegionConfig toDomainRegionConfig(ServerConfigResponseData receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        // Copies username and password into RegionConfig unchanged; nothing is checked or
        // transformed here.
        return new RegionConfig(receiver$0.getUsername(), receiver$0.getPassword(), receiver$0.getRegion(), receiver$0.getRegionName(), receiver$0.getRegionDescription(), receiver$0.getType(), receiver$0.getProtocol(), receiver$0.getPort(), receiver$0.getAddresses(), receiver$0.getConfig());
    }

    public static final User toDomainUser(UserData receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        // UserData holds defaults as userDefaults while User calls them defaults; toDataUser
        // is the reverse mapping and must keep the same field order.
        return new User(receiver$0.getId(), receiver$0.getUsername(), receiver$0.getEmail(), receiver$0.getStatus(), receiver$0.getConfirm(), receiver$0.getRegisteredAt(), receiver$0.getLastLoggedAt(), receiver$0.getConfirmedEmailAt(), receiver$0.getToday(), receiver$0.getShareUrl(), toDomainDefaultSettings(receiver$0.getUserDefaults()), toDomainUserSubscription(receiver$0.getSubscription()));
    }

    public static final UserSubscription toDomainUserSubscription(UserSubscriptionData receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        // toDataUserSubscription is the inverse; both copy the same eight fields in the same order.
        return new UserSubscription(receiver$0.getName(), receiver$0.getTrial(), receiver$0.getStatus(), receiver$0.getStartTime(), receiver$0.getEndTime(), receiver$0.getCountdown(), receiver$0.getSlot(), receiver$0.getInfinity());
    }

    public static final UserData toDataUser(User receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        return new UserData(receiver$0.getId(), receiver$0.getUsername(), receiver$0.getEmail(), receiver$0.getStatus(), receiver$0.getConfirm(), receiver$0.getRegisteredAt(), receiver$0.getLastLoggedAt(), receiver$0.getConfirmedEmailAt(), receiver$0.getToday(), receiver$0.getShareUrl(), toDataDefaultSettings(receiver$0.getDefault()), toDataUserSubscription(receiver$0.getSubscription()));
    }

    public static final UserSubscriptionData toDataUserSubscription(UserSubscription receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        return new UserSubscriptionData(receiver$0.getName(), receiver$0.getTrial(), receiver$0.getStatus(), receiver$0.getStartTime(), receiver$0.getEndTime(), receiver$0.getCountdown(), receiver$0.getSlot(), receiver$0.getInfinity());
    }
}
