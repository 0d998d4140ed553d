/*
 * Room database base type whose only abstract method hands out the location data access object.
 */
package com.alrelin.veepnnew.data.local.db;

import android.arch.persistence.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    abstract public LocationDao locationDao();
}
