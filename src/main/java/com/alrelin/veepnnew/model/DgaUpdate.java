/*
 * Immutable update record holding a period, a tryCount, a version number and a list of string
 * lists. Equality, hashing and toString follow data-class rules, and the text form prints the
 * class name as DGAUpdate.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DgaUpdate {
  private final int period;
  private final int tryCount;
  private final int version;
  private final List<List<String>> items;

  public final int getPeriod() {
    return this.period;
  }

  public final int getTryCount() {
    return this.tryCount;
  }

  public final int getVersion() {
    return this.version;
  }

  public final List<List<String>> getItems() {
    return this.items;
  }

  /**
   * items is accepted as List<? extends List<String>> and stored through a raw cast to
   * List<List<String>>. No copy is made, so later changes to the caller's list show through
   * getItems.
   */
  public DgaUpdate(int period, int tryCount, int version, List<? extends List<String>> items) {
    Intrinsics.checkParameterIsNotNull(items, "items");
    this.period = period;
    this.tryCount = tryCount;
    this.version = version;
    this.items = (List<List<String>>) (List) items;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof DgaUpdate) {
        DgaUpdate other = (DgaUpdate)o;
        if (this.period == other.period && this.tryCount == other.tryCount && this.version == other.version
            && Intrinsics.areEqual(this.items, other.items)) {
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
    int result = this.period;
    result = result * 31 + this.tryCount;
    result = result * 31 + this.version;
    List<List<String>> items = this.items;
    // Nested lists hash element by element through List.hashCode, so two updates with equal inner
    // strings in the same order hash alike.
    result = result * 31 + (items != null ? items.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DGAUpdate(period=" + this.period + ", tryCount=" + this.tryCount + ", version=" + this.version + ", items=" + this.items + ")";
  }
}
