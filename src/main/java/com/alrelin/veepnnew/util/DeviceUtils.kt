/*
 * Helpers for screen measurements, bitmap rounding, GMT date parsing, timezone strings and device
 * identity. Each method is standalone; the ones without a Context read BaseApplication.instance or
 * Build fields.
 */
package com.alrelin.veepnnew.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import com.alrelin.veepnnew.BaseApplication
import com.alrelin.veepnnew.codec.HashingKt
import com.alrelin.veepnnew.ui.ContextKt
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DeviceUtils
{
    // Returns "" for null or empty input, otherwise uppercases only the first character and leaves
    // the rest unchanged.
    private fun capitalize(str: String?): String
    {
        if (str == null || str.isEmpty())
        {
            return ""
        }

        val first = str[0]
        return if (Character.isUpperCase(first))
        {
            str
        }
        else
        {
            Character.toUpperCase(first).toString() + str.substring(1)
        }
    }


    fun getActionBarHeight(context: Context): Int
    {
        // Reads the theme's actionBarSize attribute and converts its packed dimension into pixels
        // for the current display.
        val typedValue = ContextKt.resolveTypedValue(context, android.support.design.R.attr.actionBarSize)
        return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().displayMetrics)
    }


    fun dpToPx(context: Context, dp: Int): Int
    {
        val density = context.getResources().displayMetrics.density
        return if (dp == 0)
        {
            0
        }
        else
        {
            // Rounds up, so density 1.5 and dp 3 give 4.5, which becomes 5 px.
            Math.ceil(density.toDouble() * dp.toDouble()).toInt()
        }
    }


    fun getRoundedBitmap(bitmap: Bitmap, pixels: Int): Bitmap
    {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val color = 0xff424242.toInt()
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        val roundPx = pixels.toFloat()

        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = color
        // Draws an opaque rounded rectangle as a mask on the transparent output.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

        // SRC_IN keeps the source bitmap's pixels only where the mask was drawn, so the corners
        // stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)

        return output
    }


    fun parseTimestamp(time: String, format: String): Long?
    {
        try
        {
            val sdf = SimpleDateFormat(format, Locale.ROOT)
            // Input is read as GMT, so the result is epoch milliseconds independent of the device
            // zone.
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            val date = sdf.parse(time)
            return date.time
        }
        catch (ex: Exception)
        {
            // Any parse failure, such as a string not matching the format, is logged and the
            // method returns null.
            Log.e("Utils", "convertStringToTimestamp", ex)
        }

        return null
    }


    fun getTimezoneOffset(): String
    {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())

        // The formatter uses the default zone, so "Z" yields the device's offset at the current
        // instant.
        val format = SimpleDateFormat("Z")
        val tzString = format.format(cal.time)   // e.g. +0800
        // Inserts a colon after the sign and hours, turning "+0800" into "+08:00".
        return tzString.substring(0, 3) + ":" + tzString.substring(3, 5)
    }


    fun getStatusBarHeight(context: Context): Int
    {
        var result = 0

        val resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android")
        // A resource ID of 0 means the system dimen was not found, so the height stays 0.
        if (resourceId > 0)
        {
            result = context.getResources().getDimensionPixelSize(resourceId)
        }

        return result
    }


    fun getHashedAndroidId(): String
    {
        val androidId = Settings.Secure.getString(BaseApplication.instance.contentResolver, Settings.Secure.ANDROID_ID)
        // The raw ANDROID_ID is hashed before being returned.
        return HashingKt.md5Hex(androidId)
    }


    fun getDeviceName(): String
    {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        // The check is case-sensitive: "Google" with "Google Pixel" returns "Google Pixel", while
        // "samsung" with "SM-G960F" returns "Samsung SM-G960F".
        return if (model.contains(manufacturer))
        {
            capitalize(model)
        }
        else
        {
            capitalize(manufacturer) + " " + model
        }
    }

}
