/*
 * Holds the access token, refresh token and User that the account subclasses share. Every setter
 * rejects null through a Kotlin check, and user has no default value.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class AccountBase {
  /**
   * accessToken and refreshToken start empty, never unset.
   */
  private String accessToken = "";
  private String refreshToken = "";
  public User user;

  public final String getAccessToken() {
    return this.accessToken;
  }

  public final void setAccessToken(String value) {
    Intrinsics.checkParameterIsNotNull(value, "<set-?>");
    this.accessToken = value;
  }

  public final String getRefreshToken() {
    return this.refreshToken;
  }

  public final void setRefreshToken(String value) {
    Intrinsics.checkParameterIsNotNull(value, "<set-?>");
    this.refreshToken = value;
  }

  public final void setUser(User user) {
    Intrinsics.checkParameterIsNotNull(user, "<set-?>");
    this.user = user;
  }

  public final User getUser() {
    User user = this.user;
    // A null user means setUser has not run yet, so the Kotlin intrinsic throws an
    // uninitialized-property exception instead of returning null.
    if (user == null) {
      Intrinsics.throwUninitializedPropertyAccessException("user");
    }

    return user;
  }
}
