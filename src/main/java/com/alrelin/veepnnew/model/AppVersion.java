/*
 * Immutable pairing of an integer version with a list of URL strings, compared and hashed by both
 * values in the way of a Kotlin data class. Only version has a getter, and the urls list is read
 * only by equals, hashCode and toString.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AppVersion {
  private final int version;
  private final List<String> urls;

  public final int getVersion() {
    return this.version;
  }

  public AppVersion(int version, List<String> urls) {
    Intrinsics.checkParameterIsNotNull(urls, "urls");
    this.version = version;
    this.urls = urls;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof AppVersion) {
        AppVersion other = (AppVersion)o;
        // The 1/0 ternary is simply an integer equality test on version.
        if ((this.version == other.version ? 1 : 0) != 0 && Intrinsics.areEqual(this.urls, other.urls)) {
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
    int result = this.version;
    List<String> urls = this.urls;
    result = result * 31 + (urls != null ? urls.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AppVersion(version=" + this.version + ", urls=" + this.urls + ")";
  }
}
