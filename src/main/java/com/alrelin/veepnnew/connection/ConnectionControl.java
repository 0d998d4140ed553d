package com.alrelin.veepnnew.connection;

/**
 * The rate-us prompt's stored state: first launch and dismissed times, counters and the rated flag.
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
