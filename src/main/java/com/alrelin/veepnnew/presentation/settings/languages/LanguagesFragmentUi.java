package com.alrelin.veepnnew.presentation.settings.languages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.LinearLayout;

import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView;
import com.alrelin.veepnnew.ui.ViewGroupKt;

import org.a.a.h;
import org.a.a.w;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;

/**
 * Builds a vertical layout with the toolbar above the language list. The fields stay null until
 * createView runs.
 */
public final class LanguagesFragmentUi implements AnkoComponent<Context> {
    public View root;
    public RecyclerView languagesRecyclerView;
    public ToolbarView toolbarComponent;

    public final View getRoot() {
        return root;
    }

    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        ViewManager manager = ui;
        View view = (View) org.a.a.a_2.a_5.a().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(manager), 0));
        w verticalLayout = (w) view;
        verticalLayout.setLayoutParams(new ViewGroup.LayoutParams(h.a(), h.a()));
        // The configurator stores the toolbar through setToolbarComponent. getToolbarComponent
        // returns null before this line.
        ViewGroupKt.addComponent(verticalLayout, new ToolbarView(), new ToolbarConfigurator(verticalLayout, this));
        ViewManager layoutManager = verticalLayout;
        View recyclerView = (View) org.a.a.e.a.a_2.a_5.a().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(layoutManager), 0));
        ((org.a.a.e.a.b_2) recyclerView).setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.a()));
        // Adds the list under the toolbar, so the toolbar stays first in the vertical order.
        org.a.a.d.a_2.a.a(layoutManager, recyclerView);
        languagesRecyclerView = (RecyclerView) recyclerView;
        org.a.a.d.a_2.a.a(manager, view);
        // The root is read back from the context after the layout is added to it.
        root = ui.b();
        return root;
    }

    public final void setToolbarComponent(ToolbarView toolbarComponent) {
        this.toolbarComponent = toolbarComponent;
    }

    public final RecyclerView getLanguagesRecyclerView() {
        return languagesRecyclerView;
    }

    public final ToolbarView getToolbarComponent() {
        return toolbarComponent;
    }
}
