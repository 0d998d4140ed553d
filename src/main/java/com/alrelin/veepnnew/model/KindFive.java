/*
 * Kind with code 5 that also implements NoFreeSlots and FullSlotsState, so all instances compare
 * equal.
 */
package com.alrelin.veepnnew.model;

public final class KindFive extends Kind implements com.alrelin.veepnnew.domain.core.model.NoFreeSlots, com.alrelin.veepnnew.domain.model.state.FullSlotsState {
  private final int code;

  public KindFive() {
    super(null);
    this.code = 5;
  }

  @Override
  protected int getKind() {
    return this.code;
  }
}
