/*
 * Value object for one error returned by the API, holding a name, a message, a numeric code and a
 * status. It follows Kotlin data-class rules, with equals, hashCode and toString covering all four
 * fields. The no-argument constructor goes through the mask constructor, so every field takes its
 * default value.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiError {
  private String name;
  private String message;
  private int code;
  private int status;

  public final String getName() {
    return this.name;
  }

  public final void setMessage(String value) {
    Intrinsics.checkParameterIsNotNull(value, "<set-?>");
    this.message = value;
  }

  public final String getMessage() {
    return this.message;
  }

  public final int getCode() {
    return this.code;
  }

  public final int getStatus() {
    return this.status;
  }

  public ApiError() {
    // Mask 15 sets all four bits, so this builds an error with an empty name, an empty message,
    // code 0 and status 0.
    this(null, null, 0, 0, 15, null);
  }

  public ApiError(String name, String message, int code,  int status) {
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(message, "message");
    this.name = name;
    this.message = message;
    this.code = code;
    this.status = status;
  }

  // Default-argument constructor: each set bit in the mask replaces the matching argument with its default.
  public ApiError(String name, String message, int code, int status, int mask, DefaultConstructorMarker marker) {
    // Bits 1, 2, 4 and 8 map to name, message, code and status in that order. For example, mask 6
    // keeps the passed name and status, blanks the message and sets code to 0.
    this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : message, (mask & 4) != 0 ? 0 : code, (mask & 8) != 0 ? 0 : status);
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof ApiError) {
        ApiError other = (ApiError)o;
        if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.message, other.message) && this.code == other.code && this.status == other.status) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    String value = this.name;
    // Each field is folded in as result * 31 + hash, and a null string counts as 0.
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.message;
    result += value != null ? value.hashCode() : 0;
    result = result * 31 + this.code;
    result = result * 31 + this.status;
    return result;
  }

  @Override
  public String toString() {
    return "Error(name=" + this.name + ", message=" + this.message + ", code=" + this.code + ", status=" + this.status + ")";
  }
}
