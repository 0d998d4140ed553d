/*
 * Base for localization-aware activities: it wraps the incoming base context with Calligraphy
 * before handing it to the superclass, so views inflated in the activity get its fonts.
 */
package com.alrelin.veepnnew.presentation.global.base;

import android.content.Context;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends com.akexorcist.localizationactivity.ui.LocalizationActivity {
  private final String className = this.getClass().getSimpleName() ;
  protected final String getClassName() { return this.className; }

  protected void attachBaseContext(Context base) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
  }
}
