/*
 * AccountBase subclass that adds no state, so only its runtime type sets it apart.
 */
package com.alrelin.veepnnew.model;

public final class TrialAccount extends AccountBase {
  public TrialAccount() {
  }
}
