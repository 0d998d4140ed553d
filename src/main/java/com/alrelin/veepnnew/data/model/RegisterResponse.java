package com.alrelin.veepnnew.data.model;

/**
 * RegisterResponse data class.
 * Registration response data, successfully registered user session
 */
public final class RegisterResponse extends AuthData {}
