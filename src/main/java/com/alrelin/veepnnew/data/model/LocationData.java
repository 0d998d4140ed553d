/*
 * Location record mapped to JSON by Gson through eleven keys: a long id, strings for region, name,
 * description, country code, latitude, longitude and network load, ints for priority and type, and
 * a favorite flag. Coordinates and network load are held as strings, not numbers. The constructor
 * refuses null for every string, but the fields stay non-final so deserialization can write them
 * directly. Equality and hashing cover all eleven fields in declaration order, and
 * DefaultSettingsData relies on both for its own comparisons.
 */
package com.alrelin.veepnnew.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LocationData {

    @SerializedName("id")
    private long id;

    @SerializedName("region")
    private String region;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("priority")
    private int priority;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("type")
    private int type;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("networkLoad")
    private String networkLoad;

    @SerializedName("favorite")
    private boolean favorite;

    /**
     * All seven string arguments are checked in parameter order before any assignment, so the
     * first null among them determines which name the exception reports.
     */
    public LocationData(long id, String region, String name, String description, int priority, String countryCode, int type, String latitude, String longitude, String networkLoad, boolean favorite) {
        Intrinsics.checkParameterIsNotNull(region, "region");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
        Intrinsics.checkParameterIsNotNull(latitude, "latitude");
        Intrinsics.checkParameterIsNotNull(longitude, "longitude");
        Intrinsics.checkParameterIsNotNull(networkLoad, "networkLoad");
        this.id = id;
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

    public final long getId() {
        return this.id;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof LocationData) {
                LocationData location = (LocationData)other;
                // Checks the cheap id comparison first and stops at the first mismatch; the long,
                // the ints and the boolean use ==, and the strings use null-safe equality.
                if(this.id == location.id && Intrinsics.areEqual(this.region, location.region) && Intrinsics.areEqual(this.name, location.name) && Intrinsics.areEqual(this.description, location.description) && this.priority == location.priority && Intrinsics.areEqual(this.countryCode, location.countryCode) && this.type == location.type && Intrinsics.areEqual(this.latitude, location.latitude) && Intrinsics.areEqual(this.longitude, location.longitude) && Intrinsics.areEqual(this.networkLoad, location.networkLoad) && this.favorite == location.favorite) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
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

    @Override
    public final int hashCode() {
        long idValue = this.id;
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, as Long.hashCode
        // does; for example, id 1 and id 1L<<32 both give 1.
        int result = (int)(idValue ^ idValue >>> 32);
        String value = this.region;
        int networkLoadHash = 0;
        int fieldHash;
        if(value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        // From here on, each field is added and the running total is multiplied by 31 in the same
        // statement, ready for the next field, which is why later lines only add before
        // multiplying again.
        result = (result * 31 + fieldHash) * 31;
        value = this.name;
        if(value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.description;
        if(value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = ((result + fieldHash) * 31 + this.priority) * 31;
        value = this.countryCode;
        if(value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = ((result + fieldHash) * 31 + this.type) * 31;
        value = this.latitude;
        if(value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.longitude;
        if(value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.networkLoad;
        if(value != null) {
            networkLoadHash = value.hashCode();
        }

        // The flag contributes 1 when true and 0 when false; the second test leaves that value
        // unchanged.
        int favoriteValue = this.favorite ? 1 : 0;
        int favoriteHash = favoriteValue;
        if(favoriteValue != 0) {
            favoriteHash = 1;
        }

        // networkLoadHash starts at 0, so a null networkLoad adds nothing. The flag is added last
        // without a further multiply, so flipping only favorite changes the hash by exactly 1.
        return (result + networkLoadHash) * 31 + favoriteHash;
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

    @Override
    public final String toString() {
        return "LocationData(id=" + this.id + ", region=" + this.region + ", name=" + this.name + ", description=" + this.description + ", priority=" + this.priority + ", countryCode=" + this.countryCode + ", type=" + this.type + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", networkLoad=" + this.networkLoad + ", favorite=" + this.favorite + ")";
    }
}
