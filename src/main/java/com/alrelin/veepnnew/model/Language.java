/*
 * A selectable language entry with a display name, a country code and a mutable selected flag.
 * Equality and hashing include selected, so setSelected changes both. A Language stored in a
 * hashed set or used as a map key and then toggled may no longer be found.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Language {
  private final String name;
  private final String countryCode;
  private boolean selected;

  public final String getName() {
    return this.name;
  }

  public final String getCountryCode() {
    return this.countryCode;
  }

  public final boolean isSelected() {
    return this.selected;
  }

  public final void setSelected(boolean value) {
    this.selected = value;
  }

  public Language(String name, String countryCode, boolean isSelected) {
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
    this.name = name;
    this.countryCode = countryCode;
    this.selected = isSelected;
  }

  // Default-argument constructor: bit 4 of the mask makes "selected" default to false.
  public Language(String name, String countryCode, boolean selected, int mask, DefaultConstructorMarker marker) {
    // Mask 4 with selected passed as true still gives isSelected() false, while mask 0 keeps the
    // passed value.
    this(name, countryCode, (mask & 4) != 0 ? false : selected);
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof Language) {
        Language other = (Language)o;
        if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.countryCode, other.countryCode) && this.selected == other.selected) {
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
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.countryCode;
    result += value != null ? value.hashCode() : 0;
    boolean selected = this.selected;
    // true contributes 1 and false contributes 0, so two languages that differ only in selection
    // have hashes that differ by exactly 1.
    int selectedHash = selected ? 1 : 0;
    if (selected) {
      selectedHash = 1;
    }

    result = result * 31 + selectedHash;
    return result;
  }

  @Override
  public String toString() {
    // toString labels the flag isSelected, matching the constructor parameter name.
    return "Language(name=" + this.name + ", countryCode=" + this.countryCode + ", isSelected=" + this.selected + ")";
  }
}
