/*
 * Room database base type whose only member yields the AssetDao.
 */
package com.alrelin.veepnnew.data.local.asset;

import android.arch.persistence.room.RoomDatabase;

public abstract class AssetDatabase extends RoomDatabase {
    public abstract AssetDao assetDao();
}
