/*
 * Sign-in request that declares no members and inherits everything from DeviceRequestBase.
 */
package com.alrelin.veepnnew.data.model;

public final class SignInRequest extends DeviceRequestBase {
}
