// Stand-in for androidx.navigation.fragment.NavHostFragment (no navigation library for the support
// library is served): placed in an activity layout with app:navGraph="@xml/...", it shows the
// graph's start fragment and owns the NavController. Only the members this app calls.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {
    private static final String KEY_GRAPH = "navGraph";
    private int graphId;
    private NavController navController;

    /** The controller of the nearest NavHostFragment above the fragment. */
    public static NavController findNavController(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof NavHostFragment) return ((NavHostFragment) f).navController;
        }
        throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (KEY_GRAPH.equals(attrs.getAttributeName(i))) graphId = attrs.getAttributeResourceValue(i, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored host is created before its layout is inflated again, so the graph comes from the state.
        if (savedInstanceState != null) graphId = savedInstanceState.getInt(KEY_GRAPH);
        navController = new NavController(this);
        navController.setGraph(graphId);
        // The primary navigation fragment gets the activity's back presses first.
        if (savedInstanceState == null) requireFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(getId());
        return frame;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_GRAPH, graphId);
    }

    public NavController getNavController() {
        return navController;
    }
}
