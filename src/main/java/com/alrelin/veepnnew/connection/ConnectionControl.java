package com.alrelin.veepnnew.connection;

/**
 * Controls and inspects one connection: its limits, retries, status and byte counters.
 */
public interface ConnectionControl {
  void connect();

  void setDataLimit(long limit);

  void setTimeLimit(long limit);

  boolean isActive();

  void disconnect();

  int getRetryCount();

  void reset();

  int getStatus();

  boolean isEnabled();

  long getUploadBytes();

  long getDownloadBytes();

  void pause();
}
