/*
 * An immutable pairing of an int version with a hash string. The constructor throws on a null hash
 * through checkParameterIsNotNull. Equality, hash and toString cover both fields, in the same way
 * as the other version-and-hash models here.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;
public final class XorHash {
   private final int version;
   private final String hash;

   public XorHash(int version, String hash) {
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
         if(other instanceof XorHash) {
            XorHash that = (XorHash)other;
            // Equality needs an equal version and hash strings with the same content, compared
            // through null-aware areEqual.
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
      // A null hash would add 0, though construction refuses null. Example: version 4 and hash "d"
      // (String hash 100) give 4*31+100 = 224.
      if(hashValue != null) {
         hashHash = hashValue.hashCode();
      } else {
         hashHash = 0;
      }

      return versionValue * 31 + hashHash;
   }

   @Override
   public String toString() {
      return "XorHash(version=" + this.version + ", hash=" + this.hash + ")";
   }
}
