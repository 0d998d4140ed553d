/*
 * Holds one subscription's data, set once in the constructor. It has a name, int fields trial,
 * status, slot and infinity, and long fields startTime, endTime and countdown. Three fields are
 * exposed under two getter names each. Equality and hashing run over the eight fields, so the
 * extra names add no state.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.Intrinsics;

public final class UserSubscription {
   private final long countdown;
   private final long endTime;
   private final int infinity;
   private final String name;
   private final int slot;
   private final long startTime;
   private final int status;
   private final int trial;

   /**
    * Only name is checked for null. The numeric values are stored as given, so nothing here
    * requires endTime to be after startTime.
    */
   public UserSubscription(String name, int trial, int status, long startTime, long endTime, long countdown, int slot, int infinity) {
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

   // The names the account screen reads these by
   public final String getPlanName() {
      return this.name;
   }

   /**
    * getUnlimited and getInfinity return the same final field, as do getExpiresAt and getEndTime,
    * so each pair always agrees.
    */
   public final int getUnlimited() {
      return this.infinity;
   }

   public final long getExpiresAt() {
      return this.endTime;
   }

   public final long getCountdown() {
      return this.countdown;
   }

   public final long getEndTime() {
      return this.endTime;
   }

   public final int getInfinity() {
      return this.infinity;
   }

   public final String getName() {
      return this.name;
   }

   public final int getSlot() {
      return this.slot;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   public final int getStatus() {
      return this.status;
   }

   public final int getTrial() {
      return this.trial;
   }

   /**
    * All eight fields must match. name uses Intrinsics.areEqual and the numbers use ==.
    */
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof UserSubscription) {
            UserSubscription subscription = (UserSubscription)other;
            if(Intrinsics.areEqual(this.name, subscription.name) && this.trial == subscription.trial
                  && this.status == subscription.status && this.startTime == subscription.startTime
                  && this.endTime == subscription.endTime && this.countdown == subscription.countdown
                  && this.slot == subscription.slot && this.infinity == subscription.infinity) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Hashes the fields in the order name, trial, status, startTime, endTime, countdown, slot,
    * infinity. With a name hash of h, trial 1 and status 2, the first step yields ((h * 31 + 1) *
    * 31 + 2) * 31. Longs are folded as (int)(v ^ v >>> 32) before being added.
    */
   public int hashCode() {
      String name = this.name;
      int result = (((name != null ? name.hashCode() : 0) * 31 + this.trial) * 31 + this.status) * 31;
      long startTime = this.startTime;
      long endTime = this.endTime;
      long countdown = this.countdown;
      return ((((result + (int)(startTime ^ startTime >>> 32)) * 31 + (int)(endTime ^ endTime >>> 32)) * 31
            + (int)(countdown ^ countdown >>> 32)) * 31 + this.slot) * 31 + this.infinity;
   }

   /**
    * Prints the field names, such as endTime and infinity, not the alias getter names.
    */
   public String toString() {
      return "UserSubscription(name=" + this.name + ", trial=" + this.trial + ", status=" + this.status + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", countdown=" + this.countdown + ", slot=" + this.slot + ", infinity=" + this.infinity + ")";
   }
}
