/*
 * Supplies an API host name and tests whether a host answers within a timeout.
 */
package com.alrelin.veepnnew.connection;

import java.io.IOException;

public interface ConfigSource {
  String getApiHost();

  boolean isReachable(String host, int timeout) throws IOException;
}
