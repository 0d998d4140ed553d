/*
 * Server location record holding a numeric id, a region, a name, a description, a priority, a
 * country code, a type, coordinates and network load as strings, and a favorite flag. Every field
 * except favorite is read-only. Equality, hashing and toString cover all eleven fields. copy
 * builds a fresh Location from a full set of arguments, and copy$default takes a bitmask that
 * keeps chosen fields from an existing instance.
 */
package com.alrelin.veepnnew.model;

import kotlin.jvm.internal.Intrinsics;

public final class Location {
  /**
   * Field declaration order is the order used by equals, hashCode, toString and both copy methods.
   */
  private long locationId;
  private String region;
  private String name;
  private String description;
  private int priority;
  private String countryCode;
  private int type;
  /**
   * Coordinates and network load are kept as the strings passed in, and nothing here parses them.
   */
  private String latitude;
  private String longitude;
  private String networkLoad;
  private boolean favorite;

  public final long getLocationId() {
    return this.locationId;
  }

  /**
   * @return location region name
   */
  public final String getRegion() {
    return this.region;
  }

  /**
   *
   * @return location name
   */
  public final String getName() {
    return this.name;
  }

  public final String getDescription() {
    return this.description;
  }

  public final int getPriority() {
    return this.priority;
  }

  public final String getCountryCode() {
    return this.countryCode;
  }

  public final int getType() {
    return this.type;
  }

  public final String getLatitude() {
    return this.latitude;
  }

  public final String getLongitude() {
    return this.longitude;
  }

  public final String getNetworkLoad() {
    return this.networkLoad;
  }

  public final boolean isFavorite() {
    return this.favorite;
  }

  /**
   * This is the only mutator. Because favorite takes part in equals and hashCode, changing it on
   * an object held in a hashed collection leaves that object in the wrong bucket.
   */
  public final void setFavorite(boolean favorite) {
    this.favorite = favorite;
  }

  /**
   * Seven strings are checked for null, while the id, priority, type and favorite are primitives
   * and need no check.
   */
  public Location(long locationId, String region, String name, String description, int priority,
      String countryCode, int type, String latitude, String longitude, String networkLoad, boolean favorite) {
    Intrinsics.checkParameterIsNotNull(region, "region");
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(description, "description");
    Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
    Intrinsics.checkParameterIsNotNull(latitude, "latitude");
    Intrinsics.checkParameterIsNotNull(longitude, "longitude");
    Intrinsics.checkParameterIsNotNull(networkLoad, "networkLoad");
    this.locationId = locationId;
    this.region = region;
    this.name = name;
    this.description = description;
    this.priority = priority;
    this.countryCode = countryCode;
    this.type = type;
    this.latitude = latitude;
    this.longitude = longitude;
    this.networkLoad = networkLoad;
    this.favorite = favorite;
  }

  // Default-argument copy: each set bit in the mask keeps the matching value of the given location.
  public static Location copy$default(Location location, long locationId, String region, String name, String description, int priority, String countryCode, int type, String latitude, String longitude, String networkLoad, boolean favorite, int mask, Object marker) {
    // The bits run 1, 2, 4 and so on up to 1024 in parameter order. For example, mask 1024 keeps
    // the source's favorite, and mask 2046 keeps every field except locationId, so only the new id
    // is applied.
    return location.copy((mask & 1) != 0 ? location.locationId : locationId, (mask & 2) != 0 ? location.region : region, (mask & 4) != 0 ? location.name : name,
        (mask & 8) != 0 ? location.description : description, (mask & 16) != 0 ? location.priority : priority, (mask & 32) != 0 ? location.countryCode : countryCode,
        (mask & 64) != 0 ? location.type : type, (mask & 128) != 0 ? location.latitude : latitude, (mask & 256) != 0 ? location.longitude : longitude,
        (mask & 512) != 0 ? location.networkLoad : networkLoad, (mask & 1024) != 0 ? location.favorite : favorite);
  }

  /**
   * copy ignores the receiver's own fields and takes every value from the arguments. It returns a
   * new Location and leaves the receiver unchanged.
   */
  public final Location copy(long locationId, String region, String name, String description, int priority,
      String countryCode, int type, String latitude, String longitude, String networkLoad, boolean favorite) {
    Intrinsics.checkParameterIsNotNull(region, "region");
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(description, "description");
    Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
    Intrinsics.checkParameterIsNotNull(latitude, "latitude");
    Intrinsics.checkParameterIsNotNull(longitude, "longitude");
    Intrinsics.checkParameterIsNotNull(networkLoad, "networkLoad");
    return new Location(locationId, region, name, description, priority, countryCode, type, latitude, longitude, networkLoad, favorite);
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof Location) {
        Location other = (Location)o;
        if (this.locationId == other.locationId && Intrinsics.areEqual(this.region, other.region) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.description, other.description)
            && this.priority == other.priority && Intrinsics.areEqual(this.countryCode, other.countryCode) && this.type == other.type && Intrinsics.areEqual(this.latitude, other.latitude)
            && Intrinsics.areEqual(this.longitude, other.longitude) && Intrinsics.areEqual(this.networkLoad, other.networkLoad) && this.favorite == other.favorite) {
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
    long id = this.locationId;
    // The 64-bit id is folded to 32 bits by XOR of its high and low halves, as Long.hashCode does.
    // For example, id 1 gives 1, and id 1L << 32 also gives 1.
    int idHash = (int)(id ^ id >>> 32);
    int result = idHash * 31;
    Object value = this.region;
    result += (value != null ? value.hashCode() : 0);
    result *= 31;
    value = this.name;
    result += (value != null ? value.hashCode() : 0);
    result *= 31;
    value = this.description;
    result += (value != null ? value.hashCode() : 0);
    // priority and type are added directly after a * 31 step, with no hash call.
    result = result * 31 + this.priority;
    result *= 31;
    value = this.countryCode;
    // This adds the countryCode hash, multiplies by 31 and adds type in one step, and the
    // following multiplication prepares for latitude.
    result = (result + (value != null ? value.hashCode() : 0)) * 31 + this.type;
    result *= 31;
    value = this.latitude;
    result += (value != null ? value.hashCode() : 0);
    result *= 31;
    value = this.longitude;
    result += (value != null ? value.hashCode() : 0);
    result *= 31;
    value = this.networkLoad;
    result += (value != null ? value.hashCode() : 0);
    // favorite adds 1 when true and 0 when false, as the final term.
    int favoriteHash = this.favorite ? 1 : 0;
    result = result * 31 + favoriteHash;
    return result;
  }

  @Override
  public String toString() {
    // The id is printed under the label id, not locationId.
    return "Location(id=" + this.locationId + ", region=" + this.region + ", name=" + this.name + ", description=" + this.description + ", priority=" + this.priority + ", countryCode=" + this.countryCode + ", type=" + this.type + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", networkLoad=" + this.networkLoad + ", favorite=" + this.favorite + ")";
  }
}
