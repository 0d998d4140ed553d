package com.alrelin.veepnnew.model;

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
    b.f.b.j.b(value, "<set-?>");
    this.username = value;
  }

  public final String getSessionKey() {
    return this.sessionKey;
  }

  public final void setSessionKey(String value) {
    b.f.b.j.b(value, "<set-?>");
    this.sessionKey = value;
  }

  public final void setUser(User user) {
    b.f.b.j.b(user, "<set-?>");
    this.user = user;
  }

  public final User getUser() {
    User user = this.user;
    if (user == null) {
      b.f.b.j.b("user");
    }

    return user;
  }
}
