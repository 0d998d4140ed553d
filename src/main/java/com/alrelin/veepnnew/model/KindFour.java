/*
 * Kind with code 4 that also implements NotPaid and TrialEndedState, so all instances compare
 * equal.
 */
package com.alrelin.veepnnew.model;

public final class KindFour extends Kind implements com.alrelin.veepnnew.domain.core.model.NotPaid, com.alrelin.veepnnew.domain.model.state.TrialEndedState {
  private final int code;

  public KindFour() {
    super(null);
    this.code = 4;
  }

  @Override
  protected int getKind() {
    return this.code;
  }
}
