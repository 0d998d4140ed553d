/*
 * An abstract, mutable request body describing an account and a device: email and password,
 * platform details, an int app version, a time zone, a device name and a udid, each sent under its
 * JSON key. Callers fill it through the setters before it is serialized. Each string setter throws
 * on null, so no string field becomes null through these setters.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public abstract class DeviceRequestBase {
   @SerializedName("email")
   private String email = "";
   @SerializedName("password")
   private String password = "";
   @SerializedName("platform")
   private String platform = "";
   @SerializedName("platformVersion")
   private String platformVersion = "";
   @SerializedName("appVersion")
   private int appVersion;
   @SerializedName("timeZone")
   private String timeZone = "";
   @SerializedName("deviceName")
   private String deviceName = "";
   @SerializedName("udid")
   private String udid = "";

   /**
    * The only setter without a checkParameterIsNotNull call, since an int cannot be null.
    */
   public final void setAppVersion(int value) {
      this.appVersion = value;
   }

   public final void setEmail(String value) {
      // The label "<set-?>" is the parameter name that appears in the exception message when null
      // is passed. The field keeps its old value because the check runs before the assignment.
      Intrinsics.checkParameterIsNotNull(value, "<set-?>");
      this.email = value;
   }

   public final void setPassword(String value) {
      Intrinsics.checkParameterIsNotNull(value, "<set-?>");
      this.password = value;
   }

   public final void setPlatform(String value) {
      Intrinsics.checkParameterIsNotNull(value, "<set-?>");
      this.platform = value;
   }

   public final void setPlatformVersion(String value) {
      Intrinsics.checkParameterIsNotNull(value, "<set-?>");
      this.platformVersion = value;
   }

   public final void setTimeZone(String value) {
      Intrinsics.checkParameterIsNotNull(value, "<set-?>");
      this.timeZone = value;
   }

   public final void setDeviceName(String value) {
      Intrinsics.checkParameterIsNotNull(value, "<set-?>");
      this.deviceName = value;
   }

   public final void setUdid(String value) {
      Intrinsics.checkParameterIsNotNull(value, "<set-?>");
      this.udid = value;
   }

   /**
    * The getters return the current field values as they are, with no checks and no change.
    */
   public final String getEmail() {
      return this.email;
   }

   public final String getPassword() {
      return this.password;
   }

   public final String getPlatform() {
      return this.platform;
   }

   public final String getPlatformVersion() {
      return this.platformVersion;
   }

   public final int getAppVersion() {
      return this.appVersion;
   }

   public final String getTimeZone() {
      return this.timeZone;
   }

   public final String getDeviceName() {
      return this.deviceName;
   }

   public final String getUdid() {
      return this.udid;
   }
}
