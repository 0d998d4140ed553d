package com.alrelin.veepnnew.connection;

import java.io.IOException;

public interface ConfigSource {
  String getLabel();

  /**
   * I/O failures are thrown as IOException rather than folded into the boolean result.
   */
  boolean download(String uri, int timeout) throws IOException;
}
