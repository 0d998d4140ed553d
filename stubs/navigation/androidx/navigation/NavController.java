// Stand-in for androidx.navigation.NavController (no navigation library for the support library is
// served): reads a navigation graph kept under res/xml and navigates by its action and destination
// ids. Only the members this app calls.
package androidx.navigation;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

public class NavController {
    private final Fragment host;
    private final SparseArray<String> fragments = new SparseArray<>();
    private final SparseArray<String> activities = new SparseArray<>();
    private final SparseIntArray actions = new SparseIntArray();
    private final SparseIntArray popUpTo = new SparseIntArray();
    private final SparseBooleanArray popUpToInclusive = new SparseBooleanArray();
    private int startDestination;
    /** The destination shown below the back stack; each back stack entry is named by its destination id. */
    private int rootDestination;

    /** The host shows the graph's fragments in its own view, whose id is the host's id. */
    public NavController(Fragment host) {
        this.host = host;
    }

    /** Reads the graph and shows its start destination, unless the host already shows a restored fragment. */
    public void setGraph(int graphId) {
        try (XmlResourceParser parser = host.getResources().getXml(graphId)) {
            for (int event = parser.next(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlResourceParser.START_TAG) continue;
                int id = attribute(parser, "id");
                switch (parser.getName()) {
                    case "navigation": startDestination = rootDestination = attribute(parser, "startDestination"); break;
                    case "fragment": fragments.put(id, parser.getAttributeValue(index(parser, "name"))); break;
                    case "activity": activities.put(id, parser.getAttributeValue(index(parser, "name"))); break;
                    case "action":
                        actions.put(id, attribute(parser, "destination"));
                        popUpTo.put(id, attribute(parser, "popUpTo"));
                        int inclusive = index(parser, "popUpToInclusive");
                        popUpToInclusive.put(id, inclusive >= 0 && parser.getAttributeBooleanValue(inclusive, false));
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the navigation graph " + graphId, e);
        }
        if (host.getChildFragmentManager().findFragmentById(host.getId()) == null) {
            show(startDestination, false);
        }
    }

    private static int index(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) return i;
        }
        return -1;
    }

    private static int attribute(XmlResourceParser parser, String name) {
        int i = index(parser, name);
        return i < 0 ? 0 : parser.getAttributeResourceValue(i, 0);
    }

    /**
     * Follows an action, or goes straight to a destination: a fragment replaces the shown one and
     * goes on the back stack, an activity is started. An action's popUpTo first pops the back stack
     * down to that destination (and it too, when inclusive).
     */
    public void navigate(int resId) {
        int destination = actions.get(resId, resId);
        boolean emptied = popUpTo.get(resId) != 0 && popUpTo(popUpTo.get(resId), popUpToInclusive.get(resId));
        if (fragments.get(destination) != null) {
            show(destination, !emptied);
        } else if (activities.get(destination) != null) {
            host.startActivity(new Intent().setClassName(host.requireContext(), activities.get(destination)));
        } else {
            throw new IllegalArgumentException("navigation destination " + resId + " is unknown to this NavController");
        }
    }

    /** Pops the shown fragment; false when only the start destination is left. */
    public boolean navigateUp() {
        FragmentManager manager = host.getChildFragmentManager();
        if (manager.getBackStackEntryCount() == 0) return false;
        manager.popBackStack();
        return true;
    }

    /** Pops down to a destination on the back stack; true when the shown root destination was popped too. */
    private boolean popUpTo(int destination, boolean inclusive) {
        FragmentManager manager = host.getChildFragmentManager();
        for (int i = manager.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (String.valueOf(destination).equals(manager.getBackStackEntryAt(i).getName())) {
                manager.popBackStack(String.valueOf(destination), inclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return false;
            }
        }
        // A destination that is not shown leaves the back stack as it is.
        if (destination != rootDestination) return false;
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        return inclusive;
    }

    private void show(int destination, boolean addToBackStack) {
        Fragment fragment = Fragment.instantiate(host.requireContext(), fragments.get(destination));
        android.support.v4.app.FragmentTransaction transaction = host.getChildFragmentManager().beginTransaction()
                .replace(host.getId(), fragment).setPrimaryNavigationFragment(fragment);
        if (addToBackStack) transaction.addToBackStack(String.valueOf(destination));
        else rootDestination = destination;
        transaction.commit();
    }
}
