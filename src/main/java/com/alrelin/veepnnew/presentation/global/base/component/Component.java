package com.alrelin.veepnnew.presentation.global.base.component;

import android.view.View;

import org.a.a.d_2;

public abstract class Component<T> implements d_2<T> {
  /**
   * Called once for each ComponentViewHolder built from this component.
   */
  public abstract View createView();


}
