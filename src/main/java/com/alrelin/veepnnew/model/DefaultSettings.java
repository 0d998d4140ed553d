/*
 * Immutable pair of a protocol name and a Location, with equality, hashing and a text form that
 * cover both fields.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultSettings {
  private final String protocol;
  private final Location location;

  public final String getProtocol() {
    return this.protocol;
  }

  public final Location getLocation() {
    return this.location;
  }

  /**
   * Both arguments must be non-null, because the Kotlin check throws otherwise, so the getters
   * never return null.
   */
  public DefaultSettings(String protocol, Location location) {
    Intrinsics.checkParameterIsNotNull(protocol, "protocol");
    Intrinsics.checkParameterIsNotNull(location, "location");
    this.protocol = protocol;
    this.location = location;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof DefaultSettings) {
        DefaultSettings other = (DefaultSettings)o;
        if (Intrinsics.areEqual(this.protocol, other.protocol) && Intrinsics.areEqual(this.location, other.location)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    String protocol = this.protocol;
    // The hash is protocolHash * 31 + locationHash. The Location part depends on every Location
    // field, including its mutable favorite flag, so calling setFavorite on the held location
    // changes this hash.
    int result = (protocol != null ? protocol.hashCode() : 0) * 31;
    Location location = this.location;
    result += location != null ? location.hashCode() : 0;
    return result;
  }

  @Override
  public String toString() {
    return "DefaultSettings(protocol=" + this.protocol + ", location=" + this.location + ")";
  }
}
