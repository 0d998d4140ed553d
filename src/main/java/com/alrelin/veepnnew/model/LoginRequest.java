/*
 * SubscriptionBase variant that carries a username, a password, a list of domains and a commands
 * string, all checked for null at construction and exposed read-only.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.Intrinsics;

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

  public LoginRequest(String username, String password, List<String> domains, String commands) {
    // Java runs the superclass constructor first, so the null checks below happen only after
    // SubscriptionBase is built.
    super(null);
    Intrinsics.checkParameterIsNotNull(username, "username");
    Intrinsics.checkParameterIsNotNull(password, "password");
    Intrinsics.checkParameterIsNotNull(domains, "domains");
    Intrinsics.checkParameterIsNotNull(commands, "commands");
    this.username = username;
    this.password = password;
    this.domains = domains;
    this.commands = commands;
  }
}
