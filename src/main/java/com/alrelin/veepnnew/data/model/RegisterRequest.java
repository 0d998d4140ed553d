package com.alrelin.veepnnew.data.model;

/**
 * RegisterRequest data class.
 * Request data for registration
 */
public final class RegisterRequest extends DeviceRequestBase {}
