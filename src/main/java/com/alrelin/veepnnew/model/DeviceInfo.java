/*
 * Describes the client device with a token, an integer app version, a platform name and version, a
 * time zone and a device name. All five strings are checked for null at construction. equals,
 * hashCode and toString cover all six fields in declaration order, as in a Kotlin data class. No
 * setters exist, so the values stay as constructed.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfo {
  private String token;
  private int appVersion;
  private String platform;
  private String platformVersion;
  private String timeZone;
  private String deviceName;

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

  public final String getDeviceName() {
    return this.deviceName;
  }

  /**
   * appVersion is a primitive int, so it is the only argument without a null check.
   */
  public DeviceInfo(String token, int appVersion, String platform, String platformVersion,
      String timeZone, String deviceName) {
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

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof DeviceInfo) {
        DeviceInfo other = (DeviceInfo)o;
        // Strings are compared with Intrinsics.areEqual, which is a null-safe equals, while
        // appVersion is compared with ==.
        if (Intrinsics.areEqual(this.token, other.token) && this.appVersion == other.appVersion && Intrinsics.areEqual(this.platform, other.platform)
            && Intrinsics.areEqual(this.platformVersion, other.platformVersion) && Intrinsics.areEqual(this.timeZone, other.timeZone)
            && Intrinsics.areEqual(this.deviceName, other.deviceName)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    String value = this.token;
    // appVersion is added directly to the token hash times 31, and each later string adds another
    // * 31 step. For example, a token hash of 1 and appVersion 2 start the result at 33.
    int result = (value != null ? value.hashCode() : 0) * 31 + this.appVersion;
    value = this.platform;
    result = result * 31 + (value != null ? value.hashCode() : 0);
    value = this.platformVersion;
    result = result * 31 + (value != null ? value.hashCode() : 0);
    value = this.timeZone;
    result = result * 31 + (value != null ? value.hashCode() : 0);
    value = this.deviceName;
    result = result * 31 + (value != null ? value.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeviceInfo(token=" + this.token + ", appVersion=" + this.appVersion + ", platform=" + this.platform + ", platformVersion="
        + this.platformVersion + ", timeZone=" + this.timeZone + ", deviceName=" + this.deviceName + ")";
  }
}
