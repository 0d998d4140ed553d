/*
 * Kind with code 3 that also carries a timestamp. Because Kind equality uses only the code, two
 * instances with different timestamps are equal.
 */
package com.alrelin.veepnnew.model;

public final class TimedKindThree extends Kind implements com.alrelin.veepnnew.domain.core.model.TimedAccess, com.alrelin.veepnnew.domain.model.state.TrialState {
  private final long timestamp;
  private final int code;

  public TimedKindThree(long timestamp) {
    super(null);
    this.timestamp = timestamp;
    this.code = 3;
  }

  @Override
  protected int getKind() {
    return this.code;
  }

  public final long getTimestamp() {
    return this.timestamp;
  }
}
