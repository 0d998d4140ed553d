/*
 * RecyclerView holder whose item view is whatever the component's no-argument createView returns,
 * so the component must have built its root first.
 */
package com.alrelin.veepnnew.presentation.global.base.component;

import android.support.v7.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
public abstract class ComponentViewHolder extends RecyclerView.ViewHolder {
  public ComponentViewHolder(Component<?> component) {
    super(component.createView());
    Intrinsics.checkParameterIsNotNull(component, "component");
  }
}
