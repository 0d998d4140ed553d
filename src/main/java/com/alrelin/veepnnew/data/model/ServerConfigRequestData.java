/*
 * An immutable request body naming a region, a protocol and an int type, serialized under the keys
 * "region", "protocol" and "type". The constructor rejects null for either string. Equality and
 * hash cover all three fields.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ServerConfigRequestData {
   @SerializedName("region")
   private final String region;
   @SerializedName("protocol")
   private final String protocol;
   @SerializedName("type")
   private final int type;

   public ServerConfigRequestData(String region, String protocol, int type) {
      Intrinsics.checkParameterIsNotNull(region, "region");
      Intrinsics.checkParameterIsNotNull(protocol, "protocol");
      this.region = region;
      this.protocol = protocol;
      this.type = type;
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      if(this != other) {
         compare: {
            if(other instanceof ServerConfigRequestData) {
               ServerConfigRequestData that = (ServerConfigRequestData)other;
               // The strings compare by content. The outcome is held in same, so the type
               // comparison below counts only when both strings already match.
               if(Intrinsics.areEqual(this.region, that.region) && Intrinsics.areEqual(this.protocol, that.protocol)) {
                  same = true;
               } else {
                  same = false;
               }

               if(same && this.type == that.type) {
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
      String value = this.region;
      // protocolHash starts at 0 and stays 0 if protocol is null. regionHash uses an explicit else
      // branch for the same case.
      int protocolHash = 0;
      int regionHash;
      if(value != null) {
         regionHash = value.hashCode();
      } else {
         regionHash = 0;
      }

      value = this.protocol;
      if(value != null) {
         protocolHash = value.hashCode();
      }

      // Example: a region hash of 1, a protocol hash of 2 and type 3 give (1*31+2)*31+3 = 1026.
      return (regionHash * 31 + protocolHash) * 31 + this.type;
   }

   @Override
   public String toString() {
      return "ServerConfigRequestData(region=" + this.region + ", protocol=" + this.protocol + ", type=" + this.type + ")";
   }
}
