package com.alrelin.veepnnew.connection;

/**
 * Controls and inspects one connection: its limits, retries, status and byte counters.
 */
public interface ConnectionControl {
  void setRated();

  void setFirstLaunchTime(long time);

  void setDismissedTime(long time);

  boolean isRated();

  void addAppLaunch();

  int getAppLaunches();

  void addSuccessConnection();

  int getSuccessConnections();

  boolean isDismissed();

  long getDismissedTime();

  long getFirstLaunchTime();

  void clear();
}
