package com.alrelin.veepnnew.data.local.db;

import android.arch.b.b.f;

public abstract class AppDatabase extends f {

    /**
     * The only DAO this database exposes. The subclass creates it once and then returns the cached
     * instance.
     */
    abstract public LocationDao locationDao();
}
