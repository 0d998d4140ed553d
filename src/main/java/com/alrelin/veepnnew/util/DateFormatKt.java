/*
 * Formats an epoch-millisecond time with a caller-supplied pattern, after moving it back by the
 * default zone's offsets.
 */
package com.alrelin.veepnnew.util;

import kotlin.jvm.internal.Intrinsics;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateFormatKt {
    public static final String formatLocal(long timeMillis, String format) {
        Intrinsics.checkParameterIsNotNull(format, "format");
        Calendar currentLocalTime = Calendar.getInstance(Locale.getDefault());
        // Locale.ROOT keeps month and day names independent of the device language.
        SimpleDateFormat sdt = new SimpleDateFormat(format, Locale.ROOT);
        // shift by the zone and daylight saving offsets of the default calendar
        long shiftedMillis = timeMillis - currentLocalTime.get(Calendar.ZONE_OFFSET) - currentLocalTime.get(Calendar.DST_OFFSET);
        Date date = new Date(shiftedMillis);
        String formatted = sdt.format(date);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "sdt.format(date)");
        return formatted;
    }
}
