/*
 * Kind with code 2 that implements BlockedAccess, so all instances compare equal.
 */
package com.alrelin.veepnnew.model;

public final class KindTwo extends Kind implements com.alrelin.veepnnew.domain.core.model.BlockedAccess {
  private final int code;

  public KindTwo() {
    super(null);
    this.code = 2;
  }

  @Override
  protected int getKind() {
    return this.code;
  }
}
