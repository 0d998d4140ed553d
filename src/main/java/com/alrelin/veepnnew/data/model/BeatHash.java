/*
 * An immutable pairing of an int version with a hash string. The constructor rejects a null hash
 * through checkParameterIsNotNull, which throws. Equality, hash and toString cover both fields, in
 * the same way as the other version-and-hash models in this package.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;
public final class BeatHash {
   private final int version;
   private final String hash;

   public BeatHash(int version, String hash) {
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
         if(other instanceof BeatHash) {
            BeatHash that = (BeatHash)other;
            // The hash strings are compared by content through null-aware areEqual, so equal text
            // from different string objects still matches.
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
      // A null hash would add 0 here, though the constructor rejects null. Example: version 2 and
      // hash "b" (String hash 98) give 2*31+98 = 160.
      if(hashValue != null) {
         hashHash = hashValue.hashCode();
      } else {
         hashHash = 0;
      }

      return versionValue * 31 + hashHash;
   }

   @Override
   public String toString() {
      return "BeatHash(version=" + this.version + ", hash=" + this.hash + ")";
   }
}
