package com.alrelin.veepnnew.model;

public final class DefaultAccount extends AccountBase {
  /**
   * Starts with the empty username and sessionKey of AccountBase and no user.
   */
  public DefaultAccount() {
  }
}
