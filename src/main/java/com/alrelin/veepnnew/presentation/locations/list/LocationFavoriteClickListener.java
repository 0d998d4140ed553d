/*
 * Click handler for a row's favorite icon. On a tap it passes its bound location to the listener's
 * onLocationLongClick callback.
 */
package com.alrelin.veepnnew.presentation.locations.list;

import android.view.View;

import com.alrelin.veepnnew.model.Location;
import com.alrelin.veepnnew.presentation.locations.list2.LocationsListFragment.LocationClickListener;

final class LocationFavoriteClickListener implements View.OnClickListener {
    final LocationClickListener clickListener;
    final Location location;

    LocationFavoriteClickListener(LocationClickListener locationClickListener, Location location) {
        this.clickListener = locationClickListener;
        this.location = location;
    }

    @Override
    public final void onClick(View view) {
        LocationClickListener locationClickListener = this.clickListener;
        // The adapter hands over its listener field as is, and that field stays null until
        // setLocationClickListener is called, so this check turns such taps into no-ops.
        if (locationClickListener != null) {
            locationClickListener.onLocationLongClick(this.location);
        }
    }
}
