/*
 * Abstract AccessState whose identity is the integer code from getKind. equals compares only that
 * code, across all Kind subclasses, and hashCode equals the code itself because Integer.hashCode
 * returns its value.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Kind implements com.alrelin.veepnnew.domain.model.state.AccessState {
  private Kind() {
  }

  public Kind(DefaultConstructorMarker marker) {
    this();
  }

  protected abstract int getKind();

  @Override
  public boolean equals(Object other) {
    boolean result;
    if (other != null && other instanceof Kind && this.getKind() == ((Kind)other).getKind()) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public int hashCode() {
    return ((Number)this.getKind()).hashCode();
  }
}
