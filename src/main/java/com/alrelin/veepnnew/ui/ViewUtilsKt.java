/*
 * Gives views a themed touch-feedback background chosen by platform level, and reduces a
 * TextWatcher to one after-change callback.
 */
package com.alrelin.veepnnew.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.alrelin.veepnnew.R;

public final class ViewUtilsKt {

    public static final int getSelectableResourceId(Context context, int[] attr) {
        TypedArray typedArray = context.obtainStyledAttributes(R.style.SelectableItemDark, attr);
        // Only index 0 is read; 0 comes back when the style leaves it unset.
        int resId = typedArray.getResourceId(0, 0);
        // Must follow the read, because the pooled array can't be used once recycled.
        typedArray.recycle();
        return resId;
    }

    public static final void setSelectableBackground(View view) {
        view.setClickable(true);
        view.setFocusable(true);
        int resId;
        // LOLLIPOP is API 21 and the test is strict, so API 22 and up take the theme attribute
        // while API 21 itself uses ripple_dark.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Context context = view.getContext();
            resId = getSelectableResourceId(context, new int[]{android.support.design.R.attr.selectableItemBackground});
        } else {
            // Older platforms use the plain ripple drawable
            resId = R.drawable.ripple_dark;
        }
        // A resId of 0 from the lookup removes the background instead of setting one.
        view.setBackgroundResource(resId);
    }

    /**
     * Same as setSelectableBackground except for the borderless attribute, so feedback can spread
     * past the view's bounds.
     */
    public static final void setBorderlessRipple(View view) {
        view.setClickable(true);
        view.setFocusable(true);
        int resId;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Context context = view.getContext();
            resId = getSelectableResourceId(context, new int[]{android.support.design.R.attr.selectableItemBackgroundBorderless});
        } else {
            // Older platforms use the plain ripple drawable
            resId = R.drawable.ripple_dark;
        }
        view.setBackgroundResource(resId);
    }

    public static final void addAfterTextChangedListener(EditText editText, Function1<? super String, Unit> afterTextChanged) {
        // Each call adds another watcher rather than replacing one, so repeated calls fire the
        // callback once per call.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Gets the whole current text after every edit.
                afterTextChanged.invoke(String.valueOf(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    // The names the layouts call setSelectableBackground by.

    public static final void applySelectableBackground(View view) {
        setSelectableBackground(view);
    }

    /**
     * All four aliases also make the view clickable and focusable, as setSelectableBackground
     * does.
     */
    public static final void applyClickableStyle(View view) {
        setSelectableBackground(view);
    }

    public static final void applyMenuItemStyle(View view) {
        setSelectableBackground(view);
    }

    public static final void selectableBackground(View view) {
        setSelectableBackground(view);
    }
}
