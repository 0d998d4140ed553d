/*
 * Base for view builders whose no-argument createView just returns getRoot, so it gives a view
 * only after the context-taking build has run.
 */
package com.alrelin.veepnnew.presentation.global.base.component;

import android.view.View;

import org.jetbrains.anko.AnkoComponent;

public abstract class Component<T> implements AnkoComponent<T> {
  public View createView() { return getRoot(); }

  /**
   * The view that createView(AnkoContext) built.
   */
  public abstract View getRoot();


}
