package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

/**
 * An abstract base for authentication responses, holding two token strings and a user record read
 * from the JSON keys on each field.
 */
public abstract class AuthData {
   @SerializedName("refreshToken")
   private String refreshToken = "";
   @SerializedName("accessToken")
   private String accessToken = "";
   @SerializedName("user")
   public UserData user;

   public final String getRefreshToken() {
      return this.refreshToken;
   }

   public final String getAccessToken() {
      return this.accessToken;
   }

   /**
    * Unlike the token getters, this one never returns null. An unset user throws instead.
    */
   public final UserData getUser() {
      UserData current = this.user;
      if(current == null) {
         // reports the user property as not yet initialized
         Intrinsics.throwUninitializedPropertyAccessException("user");
      }

      return current;
   }
}
