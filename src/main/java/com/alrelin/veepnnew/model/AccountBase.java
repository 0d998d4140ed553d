package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class AccountBase {
  /**
   * username and sessionKey start empty, never unset.
   */
  private String username = "";
  private String sessionKey = "";
  /**
   * user has no initial value, so read it only after setUser has run.
   */
  public User user;

  public final String getUsername() {
    return this.username;
  }

  public final void setUsername(String value) {
    Intrinsics.checkParameterIsNotNull(value, "<set-?>");
    this.username = value;
  }

  public final String getSessionKey() {
    return this.sessionKey;
  }

  public final void setSessionKey(String value) {
    Intrinsics.checkParameterIsNotNull(value, "<set-?>");
    this.sessionKey = value;
  }

  public final void setUser(User user) {
    Intrinsics.checkParameterIsNotNull(user, "<set-?>");
    this.user = user;
  }

  public final User getUser() {
    User user = this.user;
    if (user == null) {
      Intrinsics.throwUninitializedPropertyAccessException("user");
    }

    return user;
  }
}
