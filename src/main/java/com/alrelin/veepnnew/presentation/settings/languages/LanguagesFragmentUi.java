/*
 * Builds the languages screen in code with Anko: a full-screen vertical LinearLayout with a
 * ToolbarView on top and a RecyclerView below. createView also fills the public view fields, which
 * the fragment reads through the getters. Those getters therefore return null until createView has
 * run.
 */
package com.alrelin.veepnnew.presentation.settings.languages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.LinearLayout;

import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView;
import com.alrelin.veepnnew.ui.ViewGroupKt;

import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.recyclerview.v7.$$Anko$Factories$RecyclerviewV7ViewGroup;

public final class LanguagesFragmentUi implements AnkoComponent<Context> {
    /**
     * Set to the view that the AnkoContext reports once the layout has been added to it, which is
     * the vertical layout.
     */
    public View root;
    public RecyclerView languagesRecyclerView;
    public ToolbarView toolbarComponent;

    public final View getRoot() {
        return root;
    }

    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        ViewManager manager = ui;
        View layoutView = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
        _LinearLayout verticalLayout = (_LinearLayout) layoutView;
        verticalLayout.setLayoutParams(new ViewGroup.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        // ToolbarConfigurator styles the toolbar and stores it through setToolbarComponent, which
        // is how getToolbarComponent gets its value.
        ViewGroupKt.addComponent(verticalLayout, new ToolbarView(), new ToolbarConfigurator(verticalLayout, this));
        ViewManager verticalManager = verticalLayout;
        View listView = (View) $$Anko$Factories$RecyclerviewV7ViewGroup.INSTANCE.getRECYCLER_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(verticalManager), 0));
        // A match-parent height after the wrap-content toolbar makes the list take the rest of the
        // vertical layout's height.
        listView.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        AnkoInternals.INSTANCE.addView(verticalManager, listView);
        languagesRecyclerView = (RecyclerView) listView;
        // Adding the layout to the AnkoContext makes it the view that ui.getView() returns on the
        // next line.
        AnkoInternals.INSTANCE.addView(manager, layoutView);
        root = ui.getView();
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
