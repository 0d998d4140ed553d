// Stand-in for androidx.navigation.NavController (no navigation library for the support library is
// served): reads a navigation graph kept under res/xml and navigates by its action and destination
// ids. Only the members this app calls.
package androidx.navigation;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.util.SparseIntArray;

public class NavController {
    private final Fragment host;
    private final SparseArray<String> fragments = new SparseArray<>();
    private final SparseArray<String> activities = new SparseArray<>();
    private final SparseIntArray actions = new SparseIntArray();
    private int startDestination;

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
                    case "navigation": startDestination = attribute(parser, "startDestination"); break;
                    case "fragment": fragments.put(id, parser.getAttributeValue(index(parser, "name"))); break;
                    case "activity": activities.put(id, parser.getAttributeValue(index(parser, "name"))); break;
                    case "action": actions.put(id, attribute(parser, "destination")); break;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the navigation graph " + graphId, e);
        }
        if (host.getChildFragmentManager().findFragmentById(host.getId()) == null) {
            show(fragments.get(startDestination), false);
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
     * goes on the back stack, an activity is started.
     */
    public void navigate(int resId) {
        int destination = actions.get(resId, resId);
        if (fragments.get(destination) != null) {
            show(fragments.get(destination), true);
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

    private void show(String className, boolean addToBackStack) {
        Fragment fragment = Fragment.instantiate(host.requireContext(), className);
        android.support.v4.app.FragmentTransaction transaction = host.getChildFragmentManager().beginTransaction()
                .replace(host.getId(), fragment).setPrimaryNavigationFragment(fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commit();
    }
}
