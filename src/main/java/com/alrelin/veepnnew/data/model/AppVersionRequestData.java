/*
 * An immutable request body of app and device details that Gson writes under the key shown on each
 * field. All six fields are final and set once in the constructor. Equality and hash compare them
 * in declaration order.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class AppVersionRequestData {
   @SerializedName("platform")
   private final String platform;
   @SerializedName("appVersion")
   private final String appVersion;
   @SerializedName("platformVersion")
   private final String platformVersion;
   @SerializedName("timeZone")
   private final String timeZone;
   @SerializedName("deviceName")
   private final String deviceName;
   /**
    * appId is written to JSON as a number, while the other five fields are written as strings.
    */
   @SerializedName("appId")
   private final int appId;

   /**
    * All five strings pass through checkParameterIsNotNull before any field is assigned. appId is
    * a plain int and is not passed.
    */
   public AppVersionRequestData(String platform, String appVersion, String platformVersion, String timeZone, String deviceName, int appId) {
      // The first null found throws an exception naming that parameter, so a call with several
      // nulls reports only the earliest one in this order.
      Intrinsics.checkParameterIsNotNull(platform, "platform");
      Intrinsics.checkParameterIsNotNull(appVersion, "appVersion");
      Intrinsics.checkParameterIsNotNull(platformVersion, "platformVersion");
      Intrinsics.checkParameterIsNotNull(timeZone, "timeZone");
      Intrinsics.checkParameterIsNotNull(deviceName, "deviceName");
      this.platform = platform;
      this.appVersion = appVersion;
      this.platformVersion = platformVersion;
      this.timeZone = timeZone;
      this.deviceName = deviceName;
      this.appId = appId;
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      if(this != other) {
         compare: {
            if(other instanceof AppVersionRequestData) {
               AppVersionRequestData that = (AppVersionRequestData)other;
               // The fields are compared in declaration order with short-circuit &&, so the first
               // mismatch ends the check. The strings compare by content, not by identity.
               if(Intrinsics.areEqual(this.platform, that.platform) && Intrinsics.areEqual(this.appVersion, that.appVersion) && Intrinsics.areEqual(this.platformVersion, that.platformVersion) && Intrinsics.areEqual(this.timeZone, that.timeZone) && Intrinsics.areEqual(this.deviceName, that.deviceName) && this.appId == that.appId) {
                  same = true;
                  break compare;
               }
            }

            same = false;
         }

         if(!same) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      String value = this.platform;
      // deviceNameHash starts at 0 and is only overwritten when deviceName is non-null. This takes
      // the place of the else branch that the other strings use.
      int deviceNameHash = 0;
      int platformHash;
      if(value != null) {
         platformHash = value.hashCode();
      } else {
         platformHash = 0;
      }

      value = this.appVersion;
      int appVersionHash;
      if(value != null) {
         appVersionHash = value.hashCode();
      } else {
         appVersionHash = 0;
      }

      value = this.platformVersion;
      int platformVersionHash;
      if(value != null) {
         platformVersionHash = value.hashCode();
      } else {
         platformVersionHash = 0;
      }

      value = this.timeZone;
      int timeZoneHash;
      if(value != null) {
         timeZoneHash = value.hashCode();
      } else {
         timeZoneHash = 0;
      }

      value = this.deviceName;
      if(value != null) {
         deviceNameHash = value.hashCode();
      }

      // This is a 31-multiplier fold over the six fields in declaration order, and any int
      // overflow just wraps. Example: with every string hash 0 and appId 7, each step stays 0
      // until the last one adds 7, so the result is 7.
      return ((((platformHash * 31 + appVersionHash) * 31 + platformVersionHash) * 31 + timeZoneHash) * 31 + deviceNameHash) * 31 + this.appId;
   }

   @Override
   public String toString() {
      return "AppVersionRequestData(platform=" + this.platform + ", appVersion=" + this.appVersion + ", platformVersion=" + this.platformVersion + ", timeZone=" + this.timeZone + ", deviceName=" + this.deviceName + ", appId=" + this.appId + ")";
   }
}
