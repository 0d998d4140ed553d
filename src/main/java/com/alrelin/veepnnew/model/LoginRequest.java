package com.alrelin.veepnnew.model;

import java.util.List;

public final class LoginRequest extends SubscriptionBase {
  private final String username;
  private final String password;
  private final List<String> domains;
  private final String commands;

  public final String getUsername() {
    return this.username;
  }

  public final String getPassword() {
    return this.password;
  }

  public final List<String> getDomains() {
    return this.domains;
  }

  public final String getCommands() {
    return this.commands;
  }

  /**
   * All four values are required and stored as given; the domains list is not copied.
   */
  public LoginRequest(String username, String password, List<String> domains, String commands) {
    super(null);
    b.f.b.j.b(username, "username");
    b.f.b.j.b(password, "password");
    b.f.b.j.b(domains, "domains");
    b.f.b.j.b(commands, "commands");
    this.username = username;
    this.password = password;
    this.domains = domains;
    this.commands = commands;
  }
}
