/*
 * Callback that receives a ConnectionState each time a change is reported to it.
 */
package com.alrelin.veepnnew.connection;

import com.alrelin.veepnnew.model.ConnectionState;

public interface StateListener {
  void onStateChanged(ConnectionState state);
}
