/*
 * An immutable user record read from JSON. It holds a long id, username and email, the ints status
 * and confirm, four long values, a share URL, a DefaultSettingsData sent under the key "default",
 * and a UserSubscriptionData. The constructor rejects null for every object argument. Equality
 * compares all twelve fields, and hashCode folds them in the same order, so equal records get
 * equal hashes. toString labels the defaults field "default", matching its JSON key.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class UserData {
   @SerializedName("id")
   private final long id;
   @SerializedName("username")
   private final String username;
   @SerializedName("email")
   private final String email;
   @SerializedName("status")
   private final int status;
   @SerializedName("confirm")
   private final int confirm;
   @SerializedName("registeredAt")
   private final long registeredAt;
   @SerializedName("lastLoggedAt")
   private final long lastLoggedAt;
   @SerializedName("confirmedEmailAt")
   private final long confirmedEmailAt;
   @SerializedName("today")
   private final long today;
   @SerializedName("shareUrl")
   private final String shareUrl;
   /**
    * The Java field name differs from its JSON key. The annotation alone links them, so renaming
    * the field does not change the JSON it maps to.
    */
   @SerializedName("default")
   private final DefaultSettingsData userDefaults;
   @SerializedName("subscription")
   private final UserSubscriptionData subscription;

   /**
    * The userDefaults argument is labelled "default" in its checkParameterIsNotNull call, matching
    * the JSON key rather than the parameter name.
    */
   public UserData(long id, String username, String email, int status, int confirm, long registeredAt, long lastLoggedAt, long confirmedEmailAt, long today, String shareUrl, DefaultSettingsData userDefaults, UserSubscriptionData subscription) {
      // The checks run in this order before any assignment, so the first null argument found is
      // the one reported.
      Intrinsics.checkParameterIsNotNull(username, "username");
      Intrinsics.checkParameterIsNotNull(email, "email");
      Intrinsics.checkParameterIsNotNull(shareUrl, "shareUrl");
      Intrinsics.checkParameterIsNotNull(userDefaults, "default");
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
      this.userDefaults = userDefaults;
      this.subscription = subscription;
   }

   public final long getId() {
      return this.id;
   }

   public final String getUsername() {
      return this.username;
   }

   public final String getEmail() {
      return this.email;
   }

   public final int getStatus() {
      return this.status;
   }

   public final int getConfirm() {
      return this.confirm;
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      if(this != other) {
         compare: {
            if(other instanceof UserData) {
               UserData that = (UserData)other;
               // Equality runs in stages carried by same. First id is compared, then the two
               // strings with status and confirm, then each of the four longs in turn, and last
               // the share URL and the two nested objects. Once same is false, every later stage
               // fails too.
               if(this.id == that.id) {
                  same = true;
               } else {
                  same = false;
               }

               if(same && Intrinsics.areEqual(this.username, that.username) && Intrinsics.areEqual(this.email, that.email) && this.status == that.status && this.confirm == that.confirm) {
                  same = true;
               } else {
                  same = false;
               }

               if(same && this.registeredAt == that.registeredAt) {
                  same = true;
               } else {
                  same = false;
               }

               if(same && this.lastLoggedAt == that.lastLoggedAt) {
                  same = true;
               } else {
                  same = false;
               }

               if(same && this.confirmedEmailAt == that.confirmedEmailAt) {
                  same = true;
               } else {
                  same = false;
               }

               if(same && this.today == that.today) {
                  same = true;
               } else {
                  same = false;
               }

               // userDefaults and subscription are compared by their own equals, so whether two
               // records are equal also depends on those classes.
               if(same && Intrinsics.areEqual(this.shareUrl, that.shareUrl) && Intrinsics.areEqual(this.userDefaults, that.userDefaults) && Intrinsics.areEqual(this.subscription, that.subscription)) {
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

   public final long getRegisteredAt() {
      return this.registeredAt;
   }

   public final long getLastLoggedAt() {
      return this.lastLoggedAt;
   }

   public final long getConfirmedEmailAt() {
      return this.confirmedEmailAt;
   }

   @Override
   public int hashCode() {
      long idValue = this.id;
      // Each long is folded into an int by xoring its upper 32 bits into the lower 32, as
      // Long.hashCode does. Example: id 5 gives 5, and id 1L<<32 gives 1.
      int idHash = (int)(idValue ^ idValue >>> 32);
      String usernameValue = this.username;
      // subscriptionHash starts at 0 and is replaced only when subscription is non-null.
      int subscriptionHash = 0;
      int usernameHash;
      if(usernameValue != null) {
         usernameHash = usernameValue.hashCode();
      } else {
         usernameHash = 0;
      }

      String emailValue = this.email;
      int emailHash;
      if(emailValue != null) {
         emailHash = emailValue.hashCode();
      } else {
         emailHash = 0;
      }

      int statusValue = this.status;
      int confirmValue = this.confirm;
      long timeValue = this.registeredAt;
      int registeredAtHash = (int)(timeValue ^ timeValue >>> 32);
      timeValue = this.lastLoggedAt;
      int lastLoggedAtHash = (int)(timeValue ^ timeValue >>> 32);
      timeValue = this.confirmedEmailAt;
      int confirmedEmailAtHash = (int)(timeValue ^ timeValue >>> 32);
      timeValue = this.today;
      int todayHash = (int)(timeValue ^ timeValue >>> 32);
      String shareUrlValue = this.shareUrl;
      int shareUrlHash;
      if(shareUrlValue != null) {
         shareUrlHash = shareUrlValue.hashCode();
      } else {
         shareUrlHash = 0;
      }

      DefaultSettingsData defaultsValue = this.userDefaults;
      int defaultsHash;
      if(defaultsValue != null) {
         defaultsHash = defaultsValue.hashCode();
      } else {
         defaultsHash = 0;
      }

      UserSubscriptionData subscriptionValue = this.subscription;
      if(subscriptionValue != null) {
         subscriptionHash = subscriptionValue.hashCode();
      }

      // This is a twelve-step fold with multiplier 31 in field order, and overflow wraps. The last
      // field enters unscaled: with every other field hashing to 0, a subscription hash of 5 gives
      // 5. The id is multiplied by 31 eleven times.
      return ((((((((((idHash * 31 + usernameHash) * 31 + emailHash) * 31 + statusValue) * 31 + confirmValue) * 31 + registeredAtHash) * 31 + lastLoggedAtHash) * 31 + confirmedEmailAtHash) * 31 + todayHash) * 31 + shareUrlHash) * 31 + defaultsHash) * 31 + subscriptionHash;
   }

   public final long getToday() {
      return this.today;
   }

   public final String getShareUrl() {
      return this.shareUrl;
   }

   /**
    * This returns the very object the record holds, so any change made through it is visible
    * through this record.
    */
   public final DefaultSettingsData getUserDefaults() {
      return this.userDefaults;
   }

   public final UserSubscriptionData getSubscription() {
      return this.subscription;
   }

   @Override
   public String toString() {
      // Nested objects appear through their own toString, and email and shareUrl are printed as
      // stored.
      return "UserData(id=" + this.id + ", username=" + this.username + ", email=" + this.email + ", status=" + this.status + ", confirm=" + this.confirm + ", registeredAt=" + this.registeredAt + ", lastLoggedAt=" + this.lastLoggedAt + ", confirmedEmailAt=" + this.confirmedEmailAt + ", today=" + this.today + ", shareUrl=" + this.shareUrl + ", default=" + this.userDefaults + ", subscription=" + this.subscription + ")";
   }
}
