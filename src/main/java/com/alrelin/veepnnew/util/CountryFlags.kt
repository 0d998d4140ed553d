/*
 * Maps a country code to a drawable resource ID named after that code, with a lookup for the
 * "unknown" code when no match exists.
 */
package com.alrelin.veepnnew.util

import android.content.Context
import java.util.Locale

object CountryFlags
{
    private var fallbackCode = "unknown"
	
	
    private fun findFlagResource(context: Context, countryCode: String): Int
    {
        // For example "US" looks up ic_list_country_us; getIdentifier returns 0 when no such
        // drawable exists.
        return context.resources.getIdentifier("ic_list_country_" + countryCode.lowercase(Locale.ROOT), "drawable", context.packageName)
    }


    fun getFlagResource(context: Context, countryCode: String): Int
    {
        val flagId = findFlagResource(context, countryCode)
        return if (flagId == 0)
        {
            // This can also return 0 if the fallback drawable is absent.
            findFlagResource(context, fallbackCode)
        }
        else
        {
            flagId
        }
    }

}
