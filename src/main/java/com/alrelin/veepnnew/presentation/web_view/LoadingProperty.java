/*
 * Boolean observable delegate that calls back into its WebViewActivity after every assignment. It
 * calls showLoadingView on true and hideLoadingView on false, and the activity's setLoading is the
 * only place the value changes.
 */
package com.alrelin.veepnnew.presentation.web_view;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Shows or hides the loading indicator each time the loading flag is set.
 */
public final class LoadingProperty extends ObservableProperty<Boolean>
{
    final Object initialValue;
    final WebViewActivity activity;
    
    public LoadingProperty(final Object initialValue, final Object initial, final WebViewActivity activity) {
        super((Boolean) initial);
        this.initialValue = initialValue;
        this.activity = activity;
    }
    
    /**
     * Runs on every assignment, even when the new value equals the old one, so the activity's
     * views must already exist whenever the flag is set.
     */
    @Override
    protected void afterChange(final KProperty<?> property, final Boolean oldValue, final Boolean newValue) {
        final boolean loading = newValue;
        if (loading) {
            this.activity.showLoadingView();
        }
        else {
            this.activity.hideLoadingView();
        }
    }
}
