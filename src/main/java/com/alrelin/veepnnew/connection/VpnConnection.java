/*
 * Contract for a VPN link that exposes its current ConnectionState and lets callers register state
 * listeners. connect and disconnect take a Kotlin Continuation, so from Kotlin they are suspend
 * functions, and connect waits on a Deferred SubscriptionBase.
 */
package com.alrelin.veepnnew.connection;

import com.alrelin.veepnnew.model.ConnectionState;
import com.alrelin.veepnnew.model.SubscriptionBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;

public interface VpnConnection {
  ConnectionState getState();

  Object disconnect(Continuation<? super Unit> continuation) throws Throwable;

  Object connect(Deferred<? extends SubscriptionBase> subscription,
      Continuation<? super Unit> continuation) throws Throwable;

  void addStateListener(StateListener listener);

  void removeStateListener(StateListener listener);
}
