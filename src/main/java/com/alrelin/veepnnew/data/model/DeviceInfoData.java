/*
 * Device description mapped to JSON under the keys token, appVersion, platform, platformVersion,
 * timeZone and deviceName. The full constructor requires non-null strings. The bit-mask
 * constructor swaps chosen arguments for defaults before delegating to it, and the no-argument
 * constructor uses that mask to build an all-default instance. The fields are not final, so Gson
 * can still overwrite them during deserialization; the class itself offers only getters, and
 * equality and hashing cover all six fields.
 */
package com.alrelin.veepnnew.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoData {

    @SerializedName("token")
    private String token;

    @SerializedName("appVersion")
    private int appVersion;

    @SerializedName("platform")
    private String platform;

    @SerializedName("platformVersion")
    private String platformVersion;

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("deviceName")
    private String deviceName;

    /**
     * Each string is checked before any field is assigned, so a null in any position throws;
     * appVersion is a primitive and needs no check.
     */
    public DeviceInfoData(String token, int appVersion, String platform, String platformVersion, String timeZone, String deviceName) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(platform, "platform");
        Intrinsics.checkParameterIsNotNull(platformVersion, "platformVersion");
        Intrinsics.checkParameterIsNotNull(timeZone, "timeZone");
        Intrinsics.checkParameterIsNotNull(deviceName, "deviceName");
        this.token = token;
        this.appVersion = appVersion;
        this.platform = platform;
        this.platformVersion = platformVersion;
        this.timeZone = timeZone;
        this.deviceName = deviceName;
    }

    // Each set bit of the mask replaces the matching argument with its default value
    public DeviceInfoData(String token, int appVersion, String platform, String platformVersion, String timeZone, String deviceName, int mask, DefaultConstructorMarker marker) {
        // The bits are 1 token, 2 appVersion, 4 platform, 8 platformVersion, 16 timeZone and 32
        // deviceName. For example, mask 5 replaces token and platform with empty strings and keeps
        // the other four arguments. A defaulted argument may be null because it is never passed
        // on, which is how the no-argument constructor gets past the null checks.
        this((mask & 1) != 0 ? "" : token,
                (mask & 2) != 0 ? 0 : appVersion,
                (mask & 4) != 0 ? "" : platform,
                (mask & 8) != 0 ? "" : platformVersion,
                (mask & 16) != 0 ? "" : timeZone,
                (mask & 32) != 0 ? "" : deviceName);
    }

    public DeviceInfoData() {
        // Mask 63 sets all six bits, so every null here becomes an empty string and appVersion
        // becomes 0 before the checked constructor runs.
        this((String)null, 0, (String)null, (String)null, (String)null, (String)null, 63, (DefaultConstructorMarker)null);
    }

    public final String getToken() {
        return this.token;
    }

    public final int getAppVersion() {
        return this.appVersion;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final String getPlatformVersion() {
        return this.platformVersion;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof DeviceInfoData) {
                DeviceInfoData deviceInfo = (DeviceInfoData)other;
                // Every field must match. The chain stops at the first mismatch, and the string
                // comparisons are null-safe.
                if(Intrinsics.areEqual(this.token, deviceInfo.token) && this.appVersion == deviceInfo.appVersion && Intrinsics.areEqual(this.platform, deviceInfo.platform) && Intrinsics.areEqual(this.platformVersion, deviceInfo.platformVersion) && Intrinsics.areEqual(this.timeZone, deviceInfo.timeZone) && Intrinsics.areEqual(this.deviceName, deviceInfo.deviceName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    @Override
    public final int hashCode() {
        String value = this.token;
        int defaultHash = 0;
        int result;
        if(value != null) {
            result = value.hashCode();
        } else {
            result = 0;
        }

        // Continues the 31-based fold and leaves the total multiplied ready for the next field;
        // for example, a token hash of 7 and appVersion 2 give (7*31+2)*31 = 6789 at this step.
        result = (result * 31 + this.appVersion) * 31;
        value = this.platform;
        int fieldHash;
        if(value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.platformVersion;
        if(value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.timeZone;
        if(value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.deviceName;
        // Resets fieldHash to 0 so that a null deviceName adds nothing, instead of re-adding the
        // timeZone hash still held in the variable.
        fieldHash = defaultHash;
        if(value != null) {
            fieldHash = value.hashCode();
        }

        return result + fieldHash;
    }

    @Override
    public final String toString() {
        return "DeviceInfoData(token=" + this.token + ", appVersion=" + this.appVersion + ", platform=" + this.platform + ", platformVersion=" + this.platformVersion + ", timeZone=" + this.timeZone + ", deviceName=" + this.deviceName + ")";
    }
}
