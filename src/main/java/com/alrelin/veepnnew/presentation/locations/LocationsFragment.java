/*
 * Drives a two-tab location picker with a search box. onCreateView builds the layout through
 * LocationsUi, creates the All and Favorites list fragments and wires them into a pager, and each
 * tab starts observing its ViewModel list only once that tab reports ready. onActivityCreated
 * obtains the LocationsViewModel, subscribes to its events and asks it to load locations, so that
 * field has to be assigned before either tab's ready callback runs. Search text goes to the
 * ViewModel, which publishes the full and filtered lists that the observers push into the two
 * tabs. Taps and long taps go back to the ViewModel, and any event from it closes the screen.
 */
package com.alrelin.veepnnew.presentation.locations;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.content.Context;
import com.alrelin.veepnnew.R;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.alrelin.veepnnew.model.Location;
import com.alrelin.veepnnew.presentation.global.base.BaseFragment;
import com.alrelin.veepnnew.presentation.global.base.ListenableFragment;
import com.alrelin.veepnnew.presentation.locations.list2.LocationsListFragment;
import com.alrelin.veepnnew.presentation.locations.favorites.FavoritesFragment;
import com.alrelin.veepnnew.ui.ViewUtilsKt;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.AnkoContext;

public final class LocationsFragment extends BaseFragment {
    private HashMap viewCache;
    /**
     * Built in setupViews on the child fragment manager, so the tab fragments are nested inside
     * this fragment rather than the activity.
     */
    private LocationsPagerAdapter pagerAdapter;
    private FavoritesFragment favoriteListFragment;
    /**
     * Assigned in onActivityCreated; the accessors and observers that read it throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private LocationsViewModel locationsViewModel;
    /**
     * Created anew in onCreateView together with favoriteListFragment, so each new view hierarchy
     * gets fresh tab fragments.
     */
    private LocationsListFragment totalListFragment;
    /**
     * Holds the view references that createView builds; the same holder instance is reused each
     * time the view is created again.
     */
    private final LocationsUi viewHolder = new LocationsUi();

    @Override
    public void clearViewCache() {
        // A null cache is skipped, so calling this when nothing was cached does nothing.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /** Clicks count only while the screen is resumed. */
    private boolean isActive() {
        return isResumed();
    }

    private void hideKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search field's window token; flag 0 places no restriction on how the keyboard
        // was opened, so it is hidden in every case.
        keyboard.hideSoftInputFromWindow(this.viewHolder.getSearchInput().getWindowToken(), 0);
    }

    /** Ends the search by leaving the screen, as its close button and a chosen location do. */
    private void closeSearch() {
        hideKeyboard();
        // Closing the search means finishing the whole host activity, not just removing this
        // fragment.
        requireActivity().finish();
    }

    // Accessors used by the anonymous listeners and observers below.
    public static final boolean isActive(LocationsFragment fragment) {
        return fragment.isActive();
    }

    public static final void hideKeyboard(LocationsFragment fragment) {
        fragment.hideKeyboard();
    }

    public static final LocationsViewModel getLocationsViewModel(LocationsFragment fragment) {
        LocationsViewModel viewModel = fragment.locationsViewModel;
        if (viewModel == null) {
            // throwUninitializedPropertyAccessException always throws, so a null field never
            // reaches the return; the same holds in the accessors below.
            Intrinsics.throwUninitializedPropertyAccessException("locationsViewModel");
        }
        return viewModel;
    }

    public static final void closeSearch(LocationsFragment fragment) {
        fragment.closeSearch();
    }

    public static final String getSearchQuery(LocationsFragment fragment) {
        return fragment.getSearchQuery();
    }

    public static final LocationsListFragment getTotalListFragment(LocationsFragment fragment) {
        LocationsListFragment listFragment = fragment.totalListFragment;
        if (listFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("totalListFragment");
        }
        return listFragment;
    }

    public static final LocationsUi getViewHolder(LocationsFragment fragment) {
        return fragment.viewHolder;
    }

    public static final FavoritesFragment getFavoriteListFragment(LocationsFragment fragment) {
        FavoritesFragment favoritesFragment = fragment.favoriteListFragment;
        if (favoritesFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("favoriteListFragment");
        }
        return favoritesFragment;
    }

    private final String getSearchQuery() {
        LocationsViewModel viewModel = this.locationsViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationsViewModel");
            throw null;
        }
        // A search query LiveData with no value yet counts as an empty query, so callers never get
        // null.
        String query = viewModel.getSearchQuery().getValue();
        if (query == null) {
            query = "";
        }
        Intrinsics.checkExpressionValueIsNotNull(query, "locationsViewModel.searchQuery.value ?: \"\"");
        return query;
    }

    private final void configureSoftInput() {
        Window window;
        FragmentActivity activity = getActivity();
        // Without an attached activity there is no window, and nothing is changed.
        if (activity != null && (window = activity.getWindow()) != null) {
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains
            // focus, so it does not open on entry.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    private final void setupViews() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        this.pagerAdapter = new LocationsPagerAdapter(childFragmentManager);
        // One click listener is shared by both tabs.
        LocationsListFragment.LocationClickListener locationClickListener = new LocationsListFragment.LocationClickListener() {
            @Override
            public void onLocationClick(Location location) {
                Intrinsics.checkParameterIsNotNull(location, "location");
                // Both handlers drop clicks unless the fragment is resumed, then hide the keyboard
                // before handing the location to the ViewModel.
                if (!LocationsFragment.isActive(LocationsFragment.this)) {
                    return;
                }
                LocationsFragment.hideKeyboard(LocationsFragment.this);
                // A plain tap calls selectLocation, while a long tap below calls applyLocation
                // instead.
                LocationsFragment.getLocationsViewModel(LocationsFragment.this).selectLocation(location);
            }

            @Override
            public void onLocationLongClick(Location location) {
                Intrinsics.checkParameterIsNotNull(location, "location");
                if (!LocationsFragment.isActive(LocationsFragment.this)) {
                    return;
                }
                LocationsFragment.hideKeyboard(LocationsFragment.this);
                LocationsFragment.getLocationsViewModel(LocationsFragment.this).applyLocation(location);
            }
        };
        LocationsListFragment listFragment = this.totalListFragment;
        if (listFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("totalListFragment");
        }
        // The listener is attached to both fragments before they are added as tabs and before the
        // pager gets the adapter.
        listFragment.setLocationClickListener(locationClickListener);
        FavoritesFragment favoritesFragment = this.favoriteListFragment;
        if (favoritesFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("favoriteListFragment");
        }
        favoritesFragment.setLocationClickListener(locationClickListener);
        LocationsPagerAdapter locationsPagerAdapter = this.pagerAdapter;
        if (locationsPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
        }
        LocationsListFragment allTab = this.totalListFragment;
        if (allTab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("totalListFragment");
        }
        String allTitle = getString(R.string.locations_all);
        Intrinsics.checkExpressionValueIsNotNull(allTitle, "getString(R.string.locations_all)");
        // The All tab is added first, so it sits at pager position 0, which the favorites
        // add-location button relies on; its ready callback starts observing the full list.
        locationsPagerAdapter.addTab(allTab, allTitle, new ListenableFragment.Listener() {
            @Override
            public void onReady() {
                LocationsFragment.this.observeViewModel();
            }
        });
        LocationsPagerAdapter adapter = this.pagerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
        }
        FavoritesFragment favoritesTab = this.favoriteListFragment;
        if (favoritesTab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("favoriteListFragment");
        }
        String favoritesTitle = getString(R.string.locations_favorites);
        Intrinsics.checkExpressionValueIsNotNull(favoritesTitle, "getString(R.string.locations_favorites)");
        // The Favorites tab, at position 1, starts observing the filtered list only after it
        // signals ready.
        adapter.addTab(favoritesTab, favoritesTitle, new ListenableFragment.Listener() {
            @Override
            public void onReady() {
                LocationsFragment.this.observeFavoriteLocations();
            }
        });
        ViewPager pager = this.viewHolder.getLocationsPager();
        LocationsPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
        }
        pager.setAdapter(pagerAdapter);
        this.viewHolder.getLocationsPager().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // setupWithViewPager reads the tab labels from the adapter's getPageTitle.
        this.viewHolder.getTabsLayout().setupWithViewPager(this.viewHolder.getLocationsPager());
        // Focus moves off the search field onto the tab strip, so the field does not start focused
        // and raise the keyboard.
        this.viewHolder.getSearchInput().clearFocus();
        this.viewHolder.getTabsLayout().setFocusable(true);
        this.viewHolder.getTabsLayout().requestFocus();
        // A one-argument Kotlin function object, so the Kotlin helper can call it after each text
        // change; it forwards the whole current text to the ViewModel.
        final class SearchQueryListener extends Lambda<Unit> implements Function1<String, Unit> {
            SearchQueryListener() {
                super(1);
            }

            @Override
            public Unit invoke(String text) {
                onSearchTextChanged(text);
                return Unit.INSTANCE;
            }

            public final void onSearchTextChanged(String text) {
                Intrinsics.checkParameterIsNotNull(text, "it");
                LocationsFragment.getLocationsViewModel(LocationsFragment.this).searchTextChanged(text);
            }
        }
        ViewUtilsKt.addAfterTextChangedListener(this.viewHolder.getSearchInput(), new SearchQueryListener());
        // The toolbar close button ends the search the same way a ViewModel event does.
        this.viewHolder.getToolbarComponent().getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LocationsFragment.closeSearch(LocationsFragment.this);
            }
        });
    }

    /**
     * Called from the All tab's ready callback and needs locationsViewModel already assigned, or
     * it throws; the observer is bound to the view lifecycle, so it is dropped when the view is
     * destroyed.
     */
    public final void observeViewModel() {
        LocationsViewModel viewModel = this.locationsViewModel;
        if (viewModel != null) {
            viewModel.getLocations().observe(this.getViewLifecycleOwner(), new Observer<List<Location>>() {
                public final void onLocationsChanged(List<Location> list) {
                    // A null emission is ignored and leaves the tab as it was.
                    if (list != null) {
                        String searchQuery = LocationsFragment.getSearchQuery(LocationsFragment.this);
                        LocationsListFragment listFragment;
                        boolean nothingFound;
                        // Nothing-found is flagged only for an empty result to a non-empty query:
                        // query "ber" with an empty list gives updateSearch(true, "ber"), while an
                        // empty query with an empty list gives updateSearch(false, "").
                        if (!TextUtils.isEmpty(searchQuery) && list.isEmpty()) {
                            listFragment = LocationsFragment.getTotalListFragment(LocationsFragment.this);
                            nothingFound = true;
                        } else {
                            listFragment = LocationsFragment.getTotalListFragment(LocationsFragment.this);
                            nothingFound = false;
                        }
                        listFragment.updateSearch(nothingFound, searchQuery);
                        LocationsListFragment totalList = LocationsFragment.getTotalListFragment(LocationsFragment.this);
                        Intrinsics.checkExpressionValueIsNotNull(list, "locations");
                        // Non-null lists are pushed even when empty, after the search state is
                        // updated.
                        totalList.setLocations(list);
                    }
                }

                @Override
                public void onChanged(List<Location> list) {
                    onLocationsChanged(list);
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("locationsViewModel");
            throw null;
        }
    }

    public final void observeFavoriteLocations() {
        FavoritesFragment favoritesFragment = this.favoriteListFragment;
        if (favoritesFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("favoriteListFragment");
        }
        // The favorites tab's add-location control switches the pager to position 0, the All tab.
        favoritesFragment.setAddLocationClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LocationsFragment.getViewHolder(LocationsFragment.this).getLocationsPager().setCurrentItem(0);
            }
        });
        LocationsViewModel viewModel = this.locationsViewModel;
        if (viewModel != null) {
            viewModel.getFilteredLocations().observe(this.getViewLifecycleOwner(), new Observer<List<Location>>() {
                public final void onFilteredLocationsChanged(List<Location> list) {
                    if (list != null) {
                        String searchQuery = LocationsFragment.getSearchQuery(LocationsFragment.this);
                        Intrinsics.checkExpressionValueIsNotNull(list, "locations");
                        // Any results clear both the empty view and nothing-found. An empty list
                        // with an empty query shows the favorites empty view. An empty list for
                        // query "ber" hides the empty view and calls updateSearch(true, "ber").
                        if (!list.isEmpty()) {
                            LocationsFragment.getFavoriteListFragment(LocationsFragment.this).updateSearch(false, searchQuery);
                            LocationsFragment.getFavoriteListFragment(LocationsFragment.this).setEmptyViewVisible(false);
                        } else if (TextUtils.isEmpty(searchQuery)) {
                            LocationsFragment.getFavoriteListFragment(LocationsFragment.this).setEmptyViewVisible(true);
                            LocationsFragment.getFavoriteListFragment(LocationsFragment.this).updateSearch(false, searchQuery);
                        } else {
                            LocationsFragment.getFavoriteListFragment(LocationsFragment.this).setEmptyViewVisible(false);
                            LocationsFragment.getFavoriteListFragment(LocationsFragment.this).updateSearch(true, searchQuery);
                        }
                        // In every non-null case the list is set after the state flags.
                        LocationsFragment.getFavoriteListFragment(LocationsFragment.this).setLocations(list);
                    }
                }

                @Override
                public void onChanged(List<Location> list) {
                    onFilteredLocationsChanged(list);
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("locationsViewModel");
            throw null;
        }
    }

    private final void observeEvents() {
        LocationsViewModel viewModel = this.locationsViewModel;
        if (viewModel != null) {
            viewModel.getEvents().observe(this.getViewLifecycleOwner(), new Observer<Unit>() {
                public final void onEvent(Unit unit) {
                    // Every event emission closes the search by finishing the activity, whatever
                    // its payload.
                    LocationsFragment.closeSearch(LocationsFragment.this);
                }

                @Override
                public void onChanged(Unit unit) {
                    onEvent(unit);
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("locationsViewModel");
            throw null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The soft-input mode is set before anything else, so the keyboard stays hidden from the
        // first frame.
        configureSoftInput();
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so the same instance
        // is returned when the fragment is recreated after a configuration change.
        ViewModel model = ViewModelProviders.of(this).get(LocationsViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…onsViewModel::class.java)");
        this.locationsViewModel = (LocationsViewModel) model;
        // The events observer is registered before loadLocations is requested.
        observeEvents();
        LocationsViewModel viewModel = this.locationsViewModel;
        if (viewModel != null) {
            viewModel.loadLocations();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("locationsViewModel");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        FragmentActivity activity = getActivity();
        // Without an attached activity, createView is not called and no layout is built here.
        if (activity != null) {
            LocationsUi locationsUi = this.viewHolder;
            AnkoContext.Companion companion = AnkoContext.Companion;
            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
            // Builds the screen layout for this activity.
            locationsUi.createView(companion.create(activity, activity, false));
        }
        // Both tab fragments must exist before setupViews runs, because its accessors throw on
        // unset fields.
        this.totalListFragment = new LocationsListFragment();
        this.favoriteListFragment = new FavoritesFragment();
        setupViews();
        return this.viewHolder.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached view references are dropped after the base teardown, together with the destroyed
        // view.
        clearViewCache();
    }
}
