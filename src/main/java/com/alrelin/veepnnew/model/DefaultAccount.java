package com.alrelin.veepnnew.model;

public final class DefaultAccount extends AccountBase {
  /**
   * Starts with the empty accessToken and refreshToken of AccountBase and no user.
   */
  public DefaultAccount() {
  }
}
