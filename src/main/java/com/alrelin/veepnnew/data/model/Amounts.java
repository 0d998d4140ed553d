/*
 * An immutable pair of two ints, id and amount, with value-based equality, a matching hash and a
 * readable toString.
 */
package com.alrelin.veepnnew.data.model;

public final class Amounts {
   private final int id;
   private final int amount;

   public Amounts(int id, int amount) {
      this.id = id;
      this.amount = amount;
   }

   public final int getId() {
      return this.id;
   }

   public final int getAmount() {
      return this.amount;
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      // If both references are the same object, the result is true at once. Otherwise the result
      // is true only when other is an Amounts with equal id and equal amount; any other object,
      // including null, gives false.
      if(this != other) {
         compare: {
            if(other instanceof Amounts) {
               Amounts that = (Amounts)other;
               if(this.id == that.id) {
                  same = true;
               } else {
                  same = false;
               }

               if(same && this.amount == that.amount) {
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
      // Both fields that equals compares are mixed in here, so equal objects always get equal
      // hashes. Example: id 2 and amount 5 give 2*31+5 = 67.
      return this.id * 31 + this.amount;
   }

   @Override
   public String toString() {
      return "Amounts(id=" + this.id + ", amount=" + this.amount + ")";
   }
}
