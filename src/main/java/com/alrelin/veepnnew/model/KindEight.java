package com.alrelin.veepnnew.model;

public final class KindEight extends Kind {
  private final int code;

  /**
   * Equality and hashing depend only on this code, so every KindEight equals every other.
   */
  public KindEight() {
    super(null);
    this.code = 8;
  }

  @Override
  protected int getKind() {
    return this.code;
  }
}
