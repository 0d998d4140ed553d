package com.alrelin.veepnnew.connection;

import com.alrelin.veepnnew.model.ApiError;

import java.util.List;

/**
 * Callers register listeners here and receive server-load results as a list of ApiError values.
 */
public interface ServerListCallback {
  void addListener(ServerListListener listener);

  void removeListener(ServerListListener listener);

  /**
   * Reports the outcome of a server load; the errors list is the same type the listeners receive.
   */
  void dispatch(List<ApiError> errors);

  public interface ServerListListener {
    void onErrors(List<ApiError> errors);
  }
}
