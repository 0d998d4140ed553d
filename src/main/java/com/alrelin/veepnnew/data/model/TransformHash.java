/*
 * An immutable pairing of an int version with a hash string. The constructor throws on a null hash
 * through checkParameterIsNotNull. Equality, hash and toString cover both fields, in the same way
 * as the sibling version-and-hash models.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;
public final class TransformHash {
   private final int version;
   private final String hash;

   public TransformHash(int version, String hash) {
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
         if(other instanceof TransformHash) {
            TransformHash that = (TransformHash)other;
            // Equality needs the same version and hash strings with the same content. Identity of
            // the string objects does not matter.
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
      // A null hash would add 0, though construction rejects null. Example: version 3 and hash "c"
      // (String hash 99) give 3*31+99 = 192.
      if(hashValue != null) {
         hashHash = hashValue.hashCode();
      } else {
         hashHash = 0;
      }

      return versionValue * 31 + hashHash;
   }

   @Override
   public String toString() {
      return "TransformHash(version=" + this.version + ", hash=" + this.hash + ")";
   }
}
