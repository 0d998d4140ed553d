/*
 * SubscriptionBase variant wrapping a non-null list of ConfigIke server entries. getServers
 * returns the same list reference that was passed in.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.vpncore.config.ConfigIke;

import java.util.List;

public final class ServerList extends SubscriptionBase {
  private final List<ConfigIke> servers;

  public final List<ConfigIke> getServers() {
    return this.servers;
  }

  public ServerList(List<ConfigIke> servers) {
    super(null);
    Intrinsics.checkParameterIsNotNull(servers, "servers");
    this.servers = servers;
  }
}
