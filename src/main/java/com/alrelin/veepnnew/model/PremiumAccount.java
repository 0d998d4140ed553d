/*
 * AccountBase subclass that adds no state, so only its runtime type sets it apart.
 */
package com.alrelin.veepnnew.model;

public final class PremiumAccount extends AccountBase {
  public PremiumAccount() {
  }
}
