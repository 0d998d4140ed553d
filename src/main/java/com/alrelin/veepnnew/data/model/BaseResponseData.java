/*
 * A generic envelope for API responses, made of a success flag, a payload of type D and a list of
 * ErrorData, all read from JSON. Callers read the payload and the errors through the getters.
 * success has no getter, so it appears only in equals, hashCode and toString.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BaseResponseData<D> {
   @SerializedName("success")
   private boolean success;
   @SerializedName("data")
   private D data;
   @SerializedName("errors")
   private List<ErrorData> errors;

   public final D getData() {
      return this.data;
   }

   public final List<ErrorData> getErrors() {
      return this.errors;
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      if(this != other) {
         compare: {
            if(other instanceof BaseResponseData) {
               // The wildcard cast lets envelopes with different D compare. The payloads are then
               // judged by data's own equals.
               BaseResponseData<?> that = (BaseResponseData<?>)other;
               if(this.success == that.success && Intrinsics.areEqual(this.data, that.data) && Intrinsics.areEqual(this.errors, that.errors)) {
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
      // In the hash, true counts as 1 and false as 0.
      int successValue = this.success ? 1 : 0;
      int successHash = successValue;
      if(successValue != 0) {
         successHash = 1;
      }

      D dataValue = this.data;
      int dataHash;
      if(dataValue != null) {
         dataHash = dataValue.hashCode();
      } else {
         dataHash = 0;
      }

      List<ErrorData> errorList = this.errors;
      // Example: success true, null data and null errors give (1*31+0)*31+0 = 961.
      return (successHash * 31 + dataHash) * 31 + (errorList != null?errorList.hashCode():0);
   }

   @Override
   public String toString() {
      return "BaseResponseData(success=" + this.success + ", data=" + this.data + ", errors=" + this.errors + ")";
   }
}
