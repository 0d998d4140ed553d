/*
 * A Kind whose getKind reports the fixed value 7 kept in limit, with no other state.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultSlots extends Kind {
   private final int limit = 7;

   public DefaultSlots() {
      super((DefaultConstructorMarker)null);
   }

   @Override
   protected int getKind() {
      return this.limit;
   }
}
