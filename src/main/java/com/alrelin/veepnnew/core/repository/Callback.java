/*
 * Declares a single-method callback that receives a result of type D.
 */
package com.alrelin.veepnnew.core.repository;

public interface Callback<D> {
    void onResult(D result);
}
