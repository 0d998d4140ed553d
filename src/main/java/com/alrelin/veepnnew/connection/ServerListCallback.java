package com.alrelin.veepnnew.connection;

import com.alrelin.veepnnew.model.ApiError;

import java.util.List;

/**
 * Callers register a listener here and receive the API errors that use cases dispatch.
 */
public interface ServerListCallback {
  void addListener(ServerListListener listener);

  void removeListener(ServerListListener listener);

  /**
   * Hands the errors to the registered listener.
   */
  void dispatch(List<ApiError> errors);

  public interface ServerListListener {
    void onErrors(List<ApiError> errors);
  }
}
