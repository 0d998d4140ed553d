/*
 * Holds one LocationItemUi and fills it from a Location on each bind. It also wires the row and
 * favorite click handlers to that location and listener.
 */
package com.alrelin.veepnnew.presentation.locations.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alrelin.veepnnew.core.DefaultLimit;
import com.alrelin.veepnnew.model.Location;
import com.alrelin.veepnnew.presentation.global.base.component.ComponentViewHolder;
import com.alrelin.veepnnew.presentation.locations.list2.LocationsListFragment.LocationClickListener;
import com.alrelin.veepnnew.util.CountryFlags;
import com.alrelin.veepnnew.util.DeviceUtils;

public final class LocationViewHolder extends ComponentViewHolder {
    private final LocationItemUi component;

    public LocationViewHolder(LocationItemUi locationItemUi) {
        super(locationItemUi);
        this.component = locationItemUi;
    }

    /**
     * Called for each bind, including when a recycled holder gets a new position, so every view
     * field is rewritten.
     */
    public final void bind(Location location, LocationClickListener locationClickListener) {
        // New listener objects are made on each bind, so a recycled row reports the location it
        // now shows, not the one it showed before.
        this.component.getRoot().setOnClickListener(new LocationRootClickListener(locationClickListener, location));
        this.component.getFavoriteView().setOnClickListener(new LocationFavoriteClickListener(locationClickListener, location));
        this.component.setName(location.getName());
        Context context = this.component.getRoot().getContext();
        // The flag drawable is looked up by the location's country code and decoded into a Bitmap
        // so it can be given rounded corners.
        int flagResource = CountryFlags.INSTANCE.getFlagResource(context, location.getCountryCode());
        Bitmap flag = BitmapFactory.decodeResource(this.component.getRoot().getContext().getResources(), flagResource);
        // The corner radius is 16dp converted to pixels for this context before rounding.
        this.component.setFlagBitmap(DeviceUtils.INSTANCE.getRoundedBitmap(flag, DeviceUtils.INSTANCE.dpToPx(context, 16)));
        this.component.setFavorite(location.isFavorite());
        // The label shows only when the location's type equals the value from
        // DefaultLimit.instance.getDefaultLimit().
        this.component.setPersonalServerVisible(location.getType() == DefaultLimit.instance.getDefaultLimit());
    }
}
