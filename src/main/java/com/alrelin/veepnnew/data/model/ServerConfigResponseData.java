/*
 * A response model for server connection settings: username and password, region code, name and
 * description, an int type, protocol, port, a list of addresses and a config string, all read from
 * the JSON keys on the fields. It has no value constructor and no setters, so every value comes
 * from deserialization. Any key missing from the JSON leaves null or 0. Equality, hash and
 * toString cover all ten fields in declaration order.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ServerConfigResponseData {
   @SerializedName("username")
   private String username;
   @SerializedName("password")
   private String password;
   @SerializedName("region")
   private String region;
   @SerializedName("regionName")
   private String regionName;
   @SerializedName("regionDescription")
   private String regionDescription;
   @SerializedName("type")
   private int type;
   @SerializedName("protocol")
   private String protocol;
   @SerializedName("port")
   private int port;
   @SerializedName("addresses")
   private List<String> addresses;
   @SerializedName("config")
   private String config;

   public final String getUsername() {
      return this.username;
   }

   public final String getPassword() {
      return this.password;
   }

   public final String getRegion() {
      return this.region;
   }

   public final String getRegionName() {
      return this.regionName;
   }

   public final String getRegionDescription() {
      return this.regionDescription;
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      if(this != other) {
         compare: {
            if(other instanceof ServerConfigResponseData) {
               ServerConfigResponseData that = (ServerConfigResponseData)other;
               // Equality runs in three stages carried by same: first the first seven fields, then
               // port, then addresses and config. A false result at any stage makes the whole
               // result false.
               if(Intrinsics.areEqual(this.username, that.username) && Intrinsics.areEqual(this.password, that.password) && Intrinsics.areEqual(this.region, that.region) && Intrinsics.areEqual(this.regionName, that.regionName) && Intrinsics.areEqual(this.regionDescription, that.regionDescription) && this.type == that.type && Intrinsics.areEqual(this.protocol, that.protocol)) {
                  same = true;
               } else {
                  same = false;
               }

               if(same && this.port == that.port) {
                  same = true;
               } else {
                  same = false;
               }

               // addresses are compared with List.equals, so the same addresses in a different
               // order do not match.
               if(same && Intrinsics.areEqual(this.addresses, that.addresses) && Intrinsics.areEqual(this.config, that.config)) {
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

   public final int getType() {
      return this.type;
   }

   public final String getProtocol() {
      return this.protocol;
   }

   public final int getPort() {
      return this.port;
   }

   @Override
   public int hashCode() {
      String value = this.username;
      // configHash starts at 0 and is overwritten only when config is non-null.
      int configHash = 0;
      int usernameHash;
      if(value != null) {
         usernameHash = value.hashCode();
      } else {
         usernameHash = 0;
      }

      value = this.password;
      int passwordHash;
      if(value != null) {
         passwordHash = value.hashCode();
      } else {
         passwordHash = 0;
      }

      value = this.region;
      int regionHash;
      if(value != null) {
         regionHash = value.hashCode();
      } else {
         regionHash = 0;
      }

      value = this.regionName;
      int regionNameHash;
      if(value != null) {
         regionNameHash = value.hashCode();
      } else {
         regionNameHash = 0;
      }

      value = this.regionDescription;
      int regionDescriptionHash;
      if(value != null) {
         regionDescriptionHash = value.hashCode();
      } else {
         regionDescriptionHash = 0;
      }

      value = this.protocol;
      int protocolHash;
      if(value != null) {
         protocolHash = value.hashCode();
      } else {
         protocolHash = 0;
      }

      List<String> addressList = this.addresses;
      int addressesHash;
      if(addressList != null) {
         addressesHash = addressList.hashCode();
      } else {
         addressesHash = 0;
      }

      value = this.config;
      if(value != null) {
         configHash = value.hashCode();
      }

      // This is a ten-field fold with multiplier 31 in declaration order. type and port enter
      // unchanged, and overflow wraps. Example: with every string and list hash 0, type 1 and port
      // 443 fold to 1, then 31, then 31*31+443 = 1404, and after two more steps the result is
      // 1349244.
      return ((((((((usernameHash * 31 + passwordHash) * 31 + regionHash) * 31 + regionNameHash) * 31 + regionDescriptionHash) * 31 + this.type) * 31 + protocolHash) * 31 + this.port) * 31 + addressesHash) * 31 + configHash;
   }

   public final List<String> getAddresses() {
      return this.addresses;
   }

   public final String getConfig() {
      return this.config;
   }

   @Override
   public String toString() {
      // The text lists every field in declaration order, including password and config.
      return "ServerConfigResponseData(username=" + this.username + ", password=" + this.password + ", region=" + this.region + ", regionName=" + this.regionName + ", regionDescription=" + this.regionDescription + ", type=" + this.type + ", protocol=" + this.protocol + ", port=" + this.port + ", addresses=" + this.addresses + ", config=" + this.config + ")";
   }
}
