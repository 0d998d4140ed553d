/*
 * Immutable connection settings for one region, holding credentials, region identity fields, a
 * protocol, a port, a domain list and a config URL. Getters exist for username, password,
 * protocol, domains and configUrl.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RegionConfig {
  private final String username;
  private final String password;
  private final String region;
  private final String regionName;
  private final String regionDescription;
  private final int regionId;
  private final String protocol;
  private final int port;
  private final List<String> domains;
  private final String configUrl;

  public final String getUsername() {
    return this.username;
  }

  public final String getPassword() {
    return this.password;
  }

  public final String getProtocol() {
    return this.protocol;
  }

  public final List<String> getDomains() {
    return this.domains;
  }

  public final String getConfigUrl() {
    return this.configUrl;
  }

  /**
   * Six strings are checked for null, but domains and configUrl are not, so either may be null,
   * and getDomains or getConfigUrl then return null.
   */
  public RegionConfig(String username, String password, String region, String regionName, String regionDescription, int regionId,
      String protocol, int port, List<String> domains, String configUrl) {
    Intrinsics.checkParameterIsNotNull(username, "username");
    Intrinsics.checkParameterIsNotNull(password, "password");
    Intrinsics.checkParameterIsNotNull(region, "region");
    Intrinsics.checkParameterIsNotNull(regionName, "regionName");
    Intrinsics.checkParameterIsNotNull(regionDescription, "regionDescription");
    Intrinsics.checkParameterIsNotNull(protocol, "protocol");
    this.username = username;
    this.password = password;
    this.region = region;
    this.regionName = regionName;
    this.regionDescription = regionDescription;
    this.regionId = regionId;
    this.protocol = protocol;
    this.port = port;
    // The domains list is stored as given, so the caller and this object share one list instance.
    this.domains = domains;
    this.configUrl = configUrl;
  }
}
