package com.alrelin.veepnnew.data.model;

/**
 * SessionResponse data class.
 * Session response data for checking existing user
 */
public final class SessionResponse extends AuthData {}
