/*
 * A response that holds a single "message" string from JSON. Equality, hash and toString depend on
 * that string alone.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SimpleMessageResponseData {
   @SerializedName("message")
   private String message;

   @Override
   public boolean equals(Object other) {
      boolean same;
      if(this != other) {
         compare: {
            if(other instanceof SimpleMessageResponseData) {
               SimpleMessageResponseData that = (SimpleMessageResponseData)other;
               // Two instances whose messages are both null are equal, because areEqual treats two
               // nulls as equal.
               if(Intrinsics.areEqual(this.message, that.message)) {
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
      String value = this.message;
      int messageHash;
      // The result is just the message's own String hash, or 0 when no message was deserialized.
      if(value != null) {
         messageHash = value.hashCode();
      } else {
         messageHash = 0;
      }

      return messageHash;
   }

   @Override
   public String toString() {
      return "SimpleMessageResponseData(message=" + this.message + ")";
   }
}
