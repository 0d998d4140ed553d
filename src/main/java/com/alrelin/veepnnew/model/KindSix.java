/*
 * Kind with code 6 that implements FreeAccess, so all instances compare equal.
 */
package com.alrelin.veepnnew.model;

public final class KindSix extends Kind implements com.alrelin.veepnnew.domain.core.model.FreeAccess {
  private final int code;

  public KindSix() {
    super(null);
    this.code = 6;
  }

  @Override
  protected int getKind() {
    return this.code;
  }
}
