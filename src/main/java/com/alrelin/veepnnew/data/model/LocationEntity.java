/*
 * Location value with the same ten descriptive fields as LocationData, identified by a long uid in
 * place of an id and carrying no Gson annotations. The descriptive fields are final and are set
 * once by the constructor, which rejects null strings; uid is also assigned only there. Equality
 * and hashing include uid, so two entities describing the same place under different uids are
 * different values. A LocationEntity never equals a LocationData, even when their hash codes
 * match.
 */
package com.alrelin.veepnnew.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class LocationEntity {

    private final String region;

    private final String name;

    private final String description;

    private final int priority;

    private final String countryCode;

    private final int type;

    private final String latitude;

    private final String longitude;

    private final String networkLoad;

    private final boolean favorite;

    /**
     * The only non-final field; this class gives it a getter but no setter, and it takes part in
     * equals, hashCode and toString.
     */
    private long uid;

    /**
     * Takes its arguments in the same order as the LocationData constructor, with uid in the
     * position of id; every string is checked before any field is written.
     */
    public LocationEntity(final long uid, final String region, final String name, final String description, final int priority, final String countryCode, final int type, final String latitude, final String longitude, final String networkLoad, final boolean favorite) {
        Intrinsics.checkParameterIsNotNull(region, "region");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
        Intrinsics.checkParameterIsNotNull(latitude, "latitude");
        Intrinsics.checkParameterIsNotNull(longitude, "longitude");
        Intrinsics.checkParameterIsNotNull(networkLoad, "networkLoad");
        this.uid = uid;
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

    public final long getUid() {
        return uid;
    }

    public final String getRegion() {
        return region;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    public final int getPriority() {
        return priority;
    }

    /**
     * Returns true if this object is equal to the other object.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof LocationEntity)) return false;
        LocationEntity locationEntity = (LocationEntity) other;
        // Compares uid first and stops at the first differing field; strings use a null-safe
        // comparison and the other fields use ==.
        return this.uid == locationEntity.uid &&
                Intrinsics.areEqual(this.region, locationEntity.region) &&
                Intrinsics.areEqual(this.name, locationEntity.name) &&
                Intrinsics.areEqual(this.description, locationEntity.description) &&
                this.priority == locationEntity.priority &&
                Intrinsics.areEqual(this.countryCode, locationEntity.countryCode) &&
                this.type == locationEntity.type &&
                Intrinsics.areEqual(this.latitude, locationEntity.latitude) &&
                Intrinsics.areEqual(this.longitude, locationEntity.longitude) &&
                Intrinsics.areEqual(this.networkLoad, locationEntity.networkLoad) &&
                this.favorite == locationEntity.favorite;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final int getType() {
        return type;
    }

    public final String getLatitude() {
        return latitude;
    }

    /**
     * Returns hash of the object
     */
    @Override
    public int hashCode() {
        long uidValue = this.uid;
        // XORs the high and low halves of the 64-bit uid; for example, uid 5 gives 5, and uid
        // (1L<<32)+1 gives 0 because both halves hold 1.
        int uidHash = (int) (uidValue ^ uidValue >>> 32);
        String value = this.region;
        int networkLoadHash = 0;
        int regionHash;
        if (value != null) {
            regionHash = value.hashCode();
        } else {
            regionHash = 0;
        }

        // Computes every per-field hash first and combines them in one expression at the end. The
        // field order and the factor of 31 match LocationData, so equal values give equal hash
        // codes across the two types.
        byte multiplier = 31;
        value = this.name;
        int nameHash;
        if (value != null) {
            nameHash = value.hashCode();
        } else {
            nameHash = 0;
        }

        value = this.description;
        int descriptionHash;
        int countryCodeHash;
        if (value != null) {
            descriptionHash = value.hashCode();
        } else {
            descriptionHash = 0;
        }

        int priorityValue = this.priority;
        value = this.countryCode;
        if (value != null) {
            countryCodeHash = value.hashCode();
        } else {
            countryCodeHash = 0;
        }

        int typeValue = this.type;
        value = this.latitude;
        int latitudeHash;
        if (value != null) {
            latitudeHash = value.hashCode();
        } else {
            latitudeHash = 0;
        }

        value = this.longitude;
        int longitudeHash;
        if (value != null) {
            longitudeHash = value.hashCode();
        } else {
            longitudeHash = 0;
        }

        value = this.networkLoad;
        if (value != null) {
            networkLoadHash = value.hashCode();
        }

        // A true flag contributes 1 and a false flag 0; the extra branch does not change the
        // value.
        int favoriteValue = this.favorite ? 1 : 0;
        int favoriteHash = favoriteValue;
        if (favoriteValue != 0) {
            favoriteHash = 1;
        }

        // Adds favorite last without a further multiply, so changing only the flag shifts the
        // result by exactly 1.
        return (((((((((uidHash * multiplier + regionHash) * multiplier + nameHash) * multiplier + descriptionHash) * multiplier + priorityValue) * multiplier + countryCodeHash) * multiplier + typeValue) * multiplier + latitudeHash) * multiplier + longitudeHash) * multiplier + networkLoadHash) * multiplier + favoriteHash;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final String getNetworkLoad() {
        return networkLoad;
    }

    public final boolean isFavorite() {
        return favorite;
    }

    /**
     * Returns string representation of the object
     */
    @Override
    public String toString() {
        return "LocationEntity(uid=" + this.uid + ", region=" + this.region + ", name=" + this.name + ", description=" + this.description + ", priority=" + this.priority + ", countryCode=" + this.countryCode + ", type=" + this.type + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", networkLoad=" + this.networkLoad + ", favorite=" + this.favorite + ')';
    }
}
