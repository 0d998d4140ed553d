/*
 * Resolves an attribute of the context's current theme into a TypedValue.
 */
package com.alrelin.veepnnew.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class ContextKt {

    public static final TypedValue resolveTypedValue(Context context, int resId) {
        final TypedValue result = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // resolveRefs is true, so references are followed to their final value.
        theme.resolveAttribute(resId, result, true);
        return result;
    }

}
