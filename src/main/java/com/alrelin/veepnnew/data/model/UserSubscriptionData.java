/*
 * An immutable subscription record read from JSON. It holds a name, the ints trial and status,
 * three long values startTime, endTime and countdown, and the ints slot and infinity. The
 * constructor rejects a null name. Equality checks all eight fields, and hashCode folds them in
 * the same order, so equal records hash alike.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class UserSubscriptionData {
   @SerializedName("name")
   private final String name;
   @SerializedName("trial")
   private final int trial;
   @SerializedName("status")
   private final int status;
   @SerializedName("startTime")
   private final long startTime;
   @SerializedName("endTime")
   private final long endTime;
   @SerializedName("countdown")
   private final long countdown;
   @SerializedName("slot")
   private final int slot;
   @SerializedName("infinity")
   private final int infinity;

   /**
    * Only name is checked for null. The other seven arguments are primitives and are stored as
    * given, with no range checks.
    */
   public UserSubscriptionData(String name, int trial, int status, long startTime, long endTime, long countdown, int slot, int infinity) {
      Intrinsics.checkParameterIsNotNull(name, "name");
      this.name = name;
      this.trial = trial;
      this.status = status;
      this.startTime = startTime;
      this.endTime = endTime;
      this.countdown = countdown;
      this.slot = slot;
      this.infinity = infinity;
   }

   public final String getName() {
      return this.name;
   }

   public final int getTrial() {
      return this.trial;
   }

   public final int getStatus() {
      return this.status;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   public final long getEndTime() {
      return this.endTime;
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      if(this != other) {
         compare: {
            if(other instanceof UserSubscriptionData) {
               UserSubscriptionData that = (UserSubscriptionData)other;
               // Equality runs in stages carried by same. First name, trial and status are
               // compared, then startTime, endTime and countdown one at a time, and last slot and
               // infinity together. A failure at any stage makes the result false.
               if(Intrinsics.areEqual(this.name, that.name) && this.trial == that.trial && this.status == that.status) {
                  same = true;
               } else {
                  same = false;
               }

               if(same && this.startTime == that.startTime) {
                  same = true;
               } else {
                  same = false;
               }

               if(same && this.endTime == that.endTime) {
                  same = true;
               } else {
                  same = false;
               }

               if(same && this.countdown == that.countdown) {
                  same = true;
               } else {
                  same = false;
               }

               // This final stage is the only one that leaves the labelled block with true. Every
               // other path falls through to false.
               if(same && this.slot == that.slot && this.infinity == that.infinity) {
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

   public final long getCountdown() {
      return this.countdown;
   }

   public final int getSlot() {
      return this.slot;
   }

   public final int getInfinity() {
      return this.infinity;
   }

   @Override
   public int hashCode() {
      String nameValue = this.name;
      int nameHash;
      if(nameValue != null) {
         nameHash = nameValue.hashCode();
      } else {
         nameHash = 0;
      }

      int trialValue = this.trial;
      int statusValue = this.status;
      long timeValue = this.startTime;
      // Each long is reduced to an int by xoring its upper 32 bits into the lower 32, matching
      // Long.hashCode. Example: -1L gives 0xFFFFFFFF00000000 after the xor, which casts to 0.
      int startTimeHash = (int)(timeValue ^ timeValue >>> 32);
      timeValue = this.endTime;
      int endTimeHash = (int)(timeValue ^ timeValue >>> 32);
      timeValue = this.countdown;
      int countdownHash = (int)(timeValue ^ timeValue >>> 32);
      int slotValue = this.slot;
      int infinityValue = this.infinity;
      // The last field is added unscaled. Example: with every other field 0 and infinity 2, the
      // fold gives 2. Overflow from the earlier steps wraps silently.
      return ((((((nameHash * 31 + trialValue) * 31 + statusValue) * 31 + startTimeHash) * 31 + endTimeHash) * 31 + countdownHash) * 31 + slotValue) * 31 + infinityValue;
   }

   @Override
   public String toString() {
      return "UserSubscriptionData(name=" + this.name + ", trial=" + this.trial + ", status=" + this.status + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", countdown=" + this.countdown + ", slot=" + this.slot + ", infinity=" + this.infinity + ")";
   }
}
