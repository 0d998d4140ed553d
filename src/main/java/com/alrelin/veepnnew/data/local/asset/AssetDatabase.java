package com.alrelin.veepnnew.data.local.asset;

import android.arch.b.b.f;

/**
 * AssetDatabase_Impl is the concrete subclass and hands out one shared AssetDao instance.
 */
public abstract class AssetDatabase extends f {
    public abstract AssetDao assetDao();
}
