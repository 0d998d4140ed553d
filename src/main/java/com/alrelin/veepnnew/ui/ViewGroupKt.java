package com.alrelin.veepnnew.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;

public final class ViewGroupKt {

    /**
     * Create View from anko component and add to ViewGroup
     * @param viewGroup to add new view
     * @param component anko component to create View
     * @param init optional callback invoked with the component
     * @return created View
     */
    public static final <T extends AnkoComponent<? super Context>> View addComponent(ViewGroup viewGroup,
                                                      T component, Function1<? super T, Unit> init) {
        Context context = viewGroup.getContext();
        // Passing false keeps AnkoContext from setting the view as content, so the view is
        // attached only by addView below.
        View view = component.createView(AnkoContext.Companion.create(context, false));
        viewGroup.addView(view);
        // The init callback runs only after the view is in the group, and a null init skips it.
        if (init != null) {
            init.invoke(component);
        }
        return view;
    }
}
