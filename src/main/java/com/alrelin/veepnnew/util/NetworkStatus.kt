/*
 * Reports whether the active network is connected or connecting, using the application-wide
 * ConnectivityManager.
 */
package com.alrelin.veepnnew.util

import android.content.Context
import android.net.ConnectivityManager
import com.alrelin.veepnnew.BaseApplication

object NetworkStatus
{
    fun isNetworkAvailable(): Boolean{
        val cm= BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var available = false
        try {
            // No active network gives false.
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
                available = true
            }
        } catch (e: Exception) {

        }
        // Any exception from the connectivity calls leaves the result false.
        return available
    }
}
