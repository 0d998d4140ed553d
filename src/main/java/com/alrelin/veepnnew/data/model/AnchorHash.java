/*
 * An immutable pairing of an int version with a hash string. The constructor rejects a null hash
 * through Kotlin's checkParameterIsNotNull, which throws, so a built instance holds a non-null
 * string. Equality, hash and toString all use both fields.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;
public final class AnchorHash {
   private final int version;
   private final String hash;

   public AnchorHash(int version, String hash) {
      Intrinsics.checkParameterIsNotNull(hash, "hash");
      this.version = version;
      this.hash = hash;
   }

   public final int getVersion() {
      return this.version;
   }

   public final String getHash() {
      return this.hash;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof AnchorHash) {
            AnchorHash that = (AnchorHash)other;
            // areEqual compares the strings by content with null-aware equals, so two separate
            // strings with the same text still match.
            if(this.version == that.version && Intrinsics.areEqual(this.hash, that.hash)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      int versionValue = this.version;
      String hashValue = this.hash;
      int hashHash;
      // A null hash would add 0 here, though the constructor already refuses null. Example:
      // version 1 and hash "a" (String hash 97) give 1*31+97 = 128.
      if(hashValue != null) {
         hashHash = hashValue.hashCode();
      } else {
         hashHash = 0;
      }

      return versionValue * 31 + hashHash;
   }

   @Override
   public String toString() {
      return "AnchorHash(version=" + this.version + ", hash=" + this.hash + ")";
   }
}
