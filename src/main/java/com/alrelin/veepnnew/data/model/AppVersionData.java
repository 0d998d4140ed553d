/*
 * A response model filled by Gson from the JSON keys "urls" and "version". It has no value
 * constructor and no setters, so both fields come from deserialization. Until then they stay null
 * and 0, and they also stay that way when a key is missing.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AppVersionData {
   @SerializedName("urls")
   private List<String> urls;
   @SerializedName("version")
   private int version;

   public final List<String> getUrls() {
      return this.urls;
   }

   public final int getVersion() {
      return this.version;
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      if(this != other) {
         compare: {
            if(other instanceof AppVersionData) {
               AppVersionData that = (AppVersionData)other;
               // The url lists are compared with List.equals, so both order and content must
               // match. Two null lists count as equal.
               if(Intrinsics.areEqual(this.urls, that.urls) && this.version == that.version) {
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
      List<String> urlList = this.urls;
      int urlsHash;
      // A missing "urls" key leaves the list null, which hashes as 0. Example: null urls and
      // version 3 give 0*31+3 = 3.
      if(urlList != null) {
         urlsHash = urlList.hashCode();
      } else {
         urlsHash = 0;
      }

      return urlsHash * 31 + this.version;
   }

   @Override
   public String toString() {
      return "AppVersionData(urls=" + this.urls + ", version=" + this.version + ")";
   }
}
