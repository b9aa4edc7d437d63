// Stand-in for androidx.navigation.NavGraph (navigation-common): a destination that holds other destinations and a start destination.
package androidx.navigation;

import java.util.ArrayList;
import java.util.List;

public class NavGraph extends NavDestination {
    int startDestination;
    final List<NavDestination> nodes = new ArrayList<>();

    public int getStartDestination() {
        return startDestination;
    }

    void addDestination(NavDestination node) {
        node.parent = this;
        nodes.add(node);
    }

    public NavDestination findNode(int resId) {
        if (resId == id) return this;
        for (NavDestination node : nodes) {
            if (node.id == resId) return node;
            if (node instanceof NavGraph) {
                NavDestination found = ((NavGraph) node).findNode(resId);
                if (found != null) return found;
            }
        }
        return null;
    }

    NavDestination startLeaf() {
        NavDestination start = findNode(startDestination);
        if (start instanceof NavGraph && start != this) return ((NavGraph) start).startLeaf();
        return start;
    }
}
