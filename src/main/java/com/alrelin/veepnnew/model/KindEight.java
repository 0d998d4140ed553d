/*
 * Kind with code 8 that also implements SubscriptionExpired and SubscriptionEndedState, so any two
 * instances are equal.
 */
package com.alrelin.veepnnew.model;

public final class KindEight extends Kind implements com.alrelin.veepnnew.domain.core.model.SubscriptionExpired, com.alrelin.veepnnew.domain.model.state.SubscriptionEndedState {
  private final int code;

  public KindEight() {
    super(null);
    this.code = 8;
  }

  @Override
  protected int getKind() {
    return this.code;
  }
}
