/*
 * RecyclerView adapter that shows a list of locations, one LocationItemUi row per item.
 * onCreateViewHolder builds a row and wraps it in a LocationViewHolder. onBindViewHolder passes
 * the location at that position and the current listener to the holder.
 */
package com.alrelin.veepnnew.presentation.locations.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alrelin.veepnnew.model.Location;
import com.alrelin.veepnnew.presentation.locations.list2.LocationsListFragment.LocationClickListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.anko.AnkoContext;

public final class LocationsAdapter extends RecyclerView.Adapter {
    /**
     * Null until setLocationClickListener is called. The click handlers check for null, so taps
     * are then ignored.
     */
    private LocationClickListener clickListener;
    /**
     * The adapter's own list. setLocations copies the given elements into it, so later changes to
     * the caller's list do not show here.
     */
    private final ArrayList<Location> locations = new ArrayList();

    public LocationViewHolder createLocationHolder(ViewGroup parent, int viewType) {
        LocationItemUi locationItemUi = new LocationItemUi();
        AnkoContext.Companion companion = AnkoContext.Companion;
        Context context = parent.getContext();
        // Passing false to createReusable keeps the row from being attached to the parent, because
        // RecyclerView attaches item views itself.
        locationItemUi.createView(companion.createReusable(context, parent.getContext(), false));
        return new LocationViewHolder(locationItemUi);
    }

    public final void setLocationClickListener(LocationClickListener locationClickListener) {
        this.clickListener = locationClickListener;
    }

    /**
     * The listener is read at bind time, so one set later reaches only rows bound after that.
     */
    public void bindLocationHolder(LocationViewHolder holder, int position) {
        Object location = this.locations.get(position);
        holder.bind((Location) location, this.clickListener);
    }

    public final void setLocations(List<Location> list) {
        this.locations.clear();
        this.locations.addAll(list);
        // Every row is rebound, because the whole content may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.locations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only LocationViewHolder instances.
        bindLocationHolder((LocationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, because every item is the same kind of row.
        return createLocationHolder(parent, viewType);
    }
}
