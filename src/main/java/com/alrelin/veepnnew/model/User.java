/*
 * Holds one account's data, all set once in the constructor and only read afterwards: id,
 * username, email, int status and confirm values, four long timestamps or counters, a share link,
 * default settings and a subscription. GetCurrentLocation reads getDefault from the current user
 * to find a fallback location. equals, hashCode and toString cover all twelve fields in
 * constructor order. So two User objects built separately from the same data compare equal.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.Intrinsics;

public final class User {
   private final int confirm;
   private final long confirmedEmailAt;
   private final DefaultSettings defaultSettings;
   private final String email;
   private final long id;
   private final long lastLoggedAt;
   private final String shareUrl;
   private final int status;
   private final UserSubscription subscription;
   private final long registeredAt;
   private final long today;
   private final String username;

   /**
    * username, email, shareUrl, defaultSettings and subscription must be non-null or this throws.
    * The numeric fields accept any value, including 0.
    */
   public User(long id, String username, String email, int status, int confirm, long registeredAt, long lastLoggedAt, long confirmedEmailAt, long today, String shareUrl, DefaultSettings defaultSettings, UserSubscription subscription) {
      Intrinsics.checkParameterIsNotNull(username, "username");
      Intrinsics.checkParameterIsNotNull(email, "email");
      Intrinsics.checkParameterIsNotNull(shareUrl, "shareUrl");
      // The check reports this parameter as "default", the same name that getDefault and toString
      // use.
      Intrinsics.checkParameterIsNotNull(defaultSettings, "default");
      Intrinsics.checkParameterIsNotNull(subscription, "subscription");
      this.id = id;
      this.username = username;
      this.email = email;
      this.status = status;
      this.confirm = confirm;
      this.registeredAt = registeredAt;
      this.lastLoggedAt = lastLoggedAt;
      this.confirmedEmailAt = confirmedEmailAt;
      this.today = today;
      this.shareUrl = shareUrl;
      this.defaultSettings = defaultSettings;
      this.subscription = subscription;
   }

   public final int getConfirm() {
      return this.confirm;
   }

   public final long getConfirmedEmailAt() {
      return this.confirmedEmailAt;
   }

   public final DefaultSettings getDefault() {
      return this.defaultSettings;
   }

   public final String getEmail() {
      return this.email;
   }

   public final long getId() {
      return this.id;
   }

   public final long getLastLoggedAt() {
      return this.lastLoggedAt;
   }

   public final String getShareUrl() {
      return this.shareUrl;
   }

   public final int getStatus() {
      return this.status;
   }

   public final UserSubscription getSubscription() {
      return this.subscription;
   }

   public final long getRegisteredAt() {
      return this.registeredAt;
   }

   public final long getToday() {
      return this.today;
   }

   public final String getUsername() {
      return this.username;
   }

   /**
    * Every one of the twelve fields must match. Long and int fields compare with ==, and strings
    * and objects compare with Intrinsics.areEqual.
    */
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof User) {
            User user = (User)other;
            if(this.id == user.id && Intrinsics.areEqual(this.username, user.username)
                  && Intrinsics.areEqual(this.email, user.email) && this.status == user.status && this.confirm == user.confirm
                  && this.registeredAt == user.registeredAt && this.lastLoggedAt == user.lastLoggedAt
                  && this.confirmedEmailAt == user.confirmedEmailAt && this.today == user.today
                  && Intrinsics.areEqual(this.shareUrl, user.shareUrl) && Intrinsics.areEqual(this.defaultSettings, user.defaultSettings)
                  && Intrinsics.areEqual(this.subscription, user.subscription)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Folds the fields into one int by repeatedly multiplying by 31 and adding each field's hash,
    * in the same order as equals. Each long is folded as (int)(v ^ v >>> 32). An id of 7 gives 7,
    * while an id of 4294967297 gives (int)4294967296, which is 0. Overflow in the multiplications
    * wraps around.
    */
   public int hashCode() {
      long id = this.id;
      String username = this.username;
      // With id 7 and a username hashing to h, this gives (7 * 31 + h) * 31 before the email is
      // added.
      int result = ((int)(id ^ id >>> 32) * 31 + (username != null ? username.hashCode() : 0)) * 31;
      String email = this.email;
      result = (((result + (email != null ? email.hashCode() : 0)) * 31 + this.status) * 31 + this.confirm) * 31;
      long registeredAt = this.registeredAt;
      long lastLoggedAt = this.lastLoggedAt;
      long confirmedEmailAt = this.confirmedEmailAt;
      long today = this.today;
      String shareUrl = this.shareUrl;
      result = (((((result + (int)(registeredAt ^ registeredAt >>> 32)) * 31 + (int)(lastLoggedAt ^ lastLoggedAt >>> 32)) * 31
            + (int)(confirmedEmailAt ^ confirmedEmailAt >>> 32)) * 31 + (int)(today ^ today >>> 32)) * 31
            + (shareUrl != null ? shareUrl.hashCode() : 0)) * 31;
      DefaultSettings defaultSettings = this.defaultSettings;
      result = (result + (defaultSettings != null ? defaultSettings.hashCode() : 0)) * 31;
      UserSubscription subscription = this.subscription;
      return result + (subscription != null ? subscription.hashCode() : 0);
   }

   /**
    * Prints every field under its constructor-parameter name, with defaultSettings shown as
    * default.
    */
   public String toString() {
      return "User(id=" + this.id + ", username=" + this.username + ", email=" + this.email + ", status=" + this.status + ", confirm=" + this.confirm + ", registeredAt=" + this.registeredAt + ", lastLoggedAt=" + this.lastLoggedAt + ", confirmedEmailAt=" + this.confirmedEmailAt + ", today=" + this.today + ", shareUrl=" + this.shareUrl + ", default=" + this.defaultSettings + ", subscription=" + this.subscription + ")";
   }
}
