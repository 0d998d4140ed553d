/*
 * Kind with code 1 that also implements NoAuthorization and NotAuthorizedState, so all instances
 * compare equal.
 */
package com.alrelin.veepnnew.model;

public final class KindOne extends Kind implements com.alrelin.veepnnew.domain.core.model.NoAuthorization, com.alrelin.veepnnew.domain.model.state.NotAuthorizedState {
  private final int code;

  public KindOne() {
    super(null);
    this.code = 1;
  }

  @Override
  protected int getKind() {
    return this.code;
  }
}
