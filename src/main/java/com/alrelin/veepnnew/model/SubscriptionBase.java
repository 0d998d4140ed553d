/*
 * An abstract base with no fields, whose public constructor takes a marker argument and only
 * delegates to the private no-argument one.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SubscriptionBase {

   private SubscriptionBase() {
   }

   public SubscriptionBase(DefaultConstructorMarker marker) {
      this();
   }

}
