/*
 * Holds the six device fields sent in a token refresh request and maps them to fixed JSON keys for
 * Gson. Callers build it either all at once through the six-argument constructor or empty through
 * the no-argument one, then fill it with setters. Instances are mutable, and equals, hashCode and
 * toString all read the same six fields. As a result, two requests with equal field values compare
 * equal and hash alike.
 */
package com.alrelin.veepnnew.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * RefreshTokenRequest data class.
 * Request data for getting refreshed token
 */
public final class RefreshTokenRequest {
    /**
     * Gson reads these fields; the SerializedName keys keep the
     * JSON names fixed even if a field is renamed.
     */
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
    @SerializedName("udid")
    private String udid;

    /**
     * The no-argument form starts with appVersion 0 and every string set to "", not null. Gson
     * uses a no-argument constructor when one exists, so any field missing from the JSON stays "".
     */
    public RefreshTokenRequest() {
        this(0, "", "", "", "", "");
    }

    public RefreshTokenRequest(int appVersion, String platform, String platformVersion, String timeZone,
                               String deviceName, String udid) {
        this.appVersion = appVersion;
        this.platform = platform;
        this.platformVersion = platformVersion;
        this.timeZone = timeZone;
        this.deviceName = deviceName;
        this.udid = udid;
    }

    public final void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    public final void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final void setUdid(String udid) {
        this.udid = udid;
    }

    public final int getAppVersion() {
        return appVersion;
    }

    public final String getPlatform() {
        return platform;
    }

    public final String getPlatformVersion() {
        return platformVersion;
    }

    public final String getTimeZone() {
        return timeZone;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final String getUdid() {
        return udid;
    }

    /**
     * This first checks identity, then the type, then compares every field. Intrinsics.areEqual
     * compares the strings without failing on null, so two null platforms count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RefreshTokenRequest) {
                RefreshTokenRequest other = (RefreshTokenRequest) o;
                if (appVersion == other.appVersion && Intrinsics.areEqual(platform, other.platform)
                        && Intrinsics.areEqual(platformVersion, other.platformVersion)
                        && Intrinsics.areEqual(timeZone, other.timeZone)
                        && Intrinsics.areEqual(deviceName, other.deviceName)
                        && Intrinsics.areEqual(udid, other.udid)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Every field feeds the hash, so changing one through a setter while the object sits in a
     * hash-based collection breaks lookups there. Each step multiplies by 31, and int overflow
     * wraps silently. For example, with appVersion 2 and all strings null, the value goes 62,
     * 1922, 59582, 1847042, 57258302, and it ends at 57258302 because udid adds 0.
     */
    @Override
    public int hashCode() {
        int result = appVersion * 31;
        String platform = this.platform;
        result = (result + (platform != null ? platform.hashCode() : 0)) * 31;
        String platformVersion = this.platformVersion;
        result = (result + (platformVersion != null ? platformVersion.hashCode() : 0)) * 31;
        String timeZone = this.timeZone;
        result = (result + (timeZone != null ? timeZone.hashCode() : 0)) * 31;
        String deviceName = this.deviceName;
        result = (result + (deviceName != null ? deviceName.hashCode() : 0)) * 31;
        String udid = this.udid;
        return result + (udid != null ? udid.hashCode() : 0);
    }

    /**
     * The output lists every field in declaration order and prints null strings as "null".
     */
    @Override
    public String toString() {
        return "RefreshTokenRequestData(appVersion=" + appVersion + ", platform=" + platform + ", platformVersion="
                + platformVersion + ", timeZone=" + timeZone + ", deviceName=" + deviceName + ", udid=" + udid + ")";
    }
}
