/*
 * Response type that declares no members of its own and takes all of its state and behaviour from
 * AuthData.
 */
package com.alrelin.veepnnew.data.model;

public final class AuthDataResponse extends AuthData {
}
