package com.alrelin.veepnnew.model;

import com.alrelin.veepnnew.vpncore.config.Server;

import java.util.List;

public final class ServerList extends SubscriptionBase {
  private final List<Server> servers;

  public final List<Server> getServers() {
    return this.servers;
  }

  /**
   * The server list is stored as given, not copied.
   */
  public ServerList(List<Server> servers) {
    super(null);
    b.f.b.j.b(servers, "servers");
    this.servers = servers;
  }
}
