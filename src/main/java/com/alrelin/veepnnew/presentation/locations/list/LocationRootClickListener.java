/*
 * Click handler for a whole location row: on a tap it passes its bound location to the listener's
 * onLocationClick callback.
 */
package com.alrelin.veepnnew.presentation.locations.list;

import android.view.View;

import com.alrelin.veepnnew.model.Location;
import com.alrelin.veepnnew.presentation.locations.list2.LocationsListFragment.LocationClickListener;

final class LocationRootClickListener implements View.OnClickListener {
    final LocationClickListener clickListener;
    final Location location;

    LocationRootClickListener(LocationClickListener locationClickListener, Location location) {
        this.clickListener = locationClickListener;
        this.location = location;
    }

    @Override
    public final void onClick(View view) {
        LocationClickListener locationClickListener = this.clickListener;
        // The adapter may pass a null listener when none was set, so a tap on the row then does
        // nothing.
        if (locationClickListener != null) {
            locationClickListener.onLocationClick(this.location);
        }
    }
}
