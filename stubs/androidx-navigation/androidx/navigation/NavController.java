// Stand-in for androidx.navigation.NavController (navigation-runtime): a back stack of graph destinations, each shown as a fragment in its NavHostFragment.
package androidx.navigation;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class NavController {
    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    static final class Entry {
        final NavDestination destination;
        final Bundle arguments;
        final String key;
        Fragment fragment;

        Entry(NavDestination destination, Bundle arguments, String key) {
            this.destination = destination;
            this.arguments = arguments;
            this.key = key;
        }
    }

    private final Context context;
    private final androidx.navigation.fragment.NavHostFragment host;
    private final List<Entry> backStack = new ArrayList<>();
    private final List<OnDestinationChangedListener> listeners = new ArrayList<>();
    private NavGraph graph;
    private int nextKey;
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;
    private final androidx.activity.OnBackPressedCallback backCallback = new androidx.activity.OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            popBackStack();
        }
    };

    public NavController(Context context, androidx.navigation.fragment.NavHostFragment host) {
        this.context = context;
        this.host = host;
    }

    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    public void setOnBackPressedDispatcher(androidx.activity.OnBackPressedDispatcher dispatcher) {
        backCallback.remove();
        // Nothing requires setLifecycleOwner to have been called first, whereas NavController
        // throws IllegalStateException in that case.
        dispatcher.addCallback(lifecycleOwner, backCallback);
    }

    public Context getContext() {
        return context;
    }

    public NavGraph getGraph() {
        if (graph == null) throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        return graph;
    }

    public void setGraph(int graphResId) {
        setGraph(graphResId, null);
    }

    public void setGraph(int graphResId, Bundle startDestinationArgs) {
        graph = NavInflater.inflate(context, graphResId);
        while (!backStack.isEmpty()) popEntry();
        NavDestination start = graph.startLeaf();
        if (start == null) throw new IllegalArgumentException("Navigation graph has no start destination");
        push(start, merge(start.defaultArguments, null, startDestinationArgs));
    }

    public NavDestination getCurrentDestination() {
        // With an empty back stack this returns the graph, where NavController returns null.
        return backStack.isEmpty() ? graph : backStack.get(backStack.size() - 1).destination;
    }

    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        if (!backStack.isEmpty()) {
            Entry top = backStack.get(backStack.size() - 1);
            listener.onDestinationChanged(this, top.destination, top.arguments);
        }
    }

    public void removeOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.remove(listener);
    }

    public void navigate(int resId) {
        navigate(resId, null, null);
    }

    public void navigate(int resId, Bundle args) {
        navigate(resId, args, null);
    }

    public void navigate(int resId, Bundle args, NavOptions navOptions) {
        navigate(resId, args, navOptions, null);
    }

    /**
     * Extras are ignored here, so FragmentNavigator extras such as shared elements have no effect.
     */
    public void navigate(int resId, Bundle args, NavOptions navOptions, Navigator.Extras extras) {
        NavDestination current = getCurrentDestination();
        NavDestination.Action action = current == null ? null : current.findAction(resId);
        int destId = resId;
        Bundle actionArgs = null;
        if (action != null) {
            destId = action.destinationId;
            if (navOptions == null) navOptions = action.options;
            actionArgs = action.defaultArguments;
        }
        if (destId == 0 && navOptions != null && navOptions.getPopUpToId() != -1) {
            popBackStack(navOptions.getPopUpToId(), navOptions.isPopUpToInclusive());
            return;
        }
        NavDestination node = getGraph().findNode(destId);
        if (node == null) {
            throw new IllegalArgumentException("Navigation action/destination " + context.getResources().getResourceName(resId) + " cannot be found from the current destination " + current);
        }
        if (node instanceof NavGraph) node = ((NavGraph) node).startLeaf();
        navigateTo(node, merge(node.defaultArguments, actionArgs, args), navOptions);
    }

    public void navigate(NavDirections directions) {
        navigate(directions.getActionId(), directions.getArguments(), null);
    }

    public void navigate(NavDirections directions, NavOptions navOptions) {
        navigate(directions.getActionId(), directions.getArguments(), navOptions);
    }

    public void navigate(Uri deepLink) {
        navigate(deepLink, null, null);
    }

    public void navigate(Uri deepLink, NavOptions navOptions) {
        navigate(deepLink, navOptions, null);
    }

    public void navigate(Uri deepLink, NavOptions navOptions, Navigator.Extras extras) {
        Object[] match = findDeepLink(getGraph(), deepLink);
        if (match == null) {
            throw new IllegalArgumentException("Navigation destination that matches request " + deepLink + " cannot be found in the navigation graph " + graph);
        }
        NavDestination node = (NavDestination) match[0];
        if (node instanceof NavGraph) node = ((NavGraph) node).startLeaf();
        navigateTo(node, merge(node.defaultArguments, (Bundle) match[1], null), navOptions);
    }

    private static Object[] findDeepLink(NavDestination node, Uri uri) {
        Bundle args = node.matchDeepLink(uri);
        if (args != null) return new Object[]{node, args};
        if (node instanceof NavGraph) {
            for (NavDestination child : ((NavGraph) node).nodes) {
                Object[] found = findDeepLink(child, uri);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Bundle merge(Bundle defaults, Bundle actionArgs, Bundle args) {
        Bundle result = new Bundle();
        result.putAll(defaults);
        if (actionArgs != null) result.putAll(actionArgs);
        if (args != null) result.putAll(args);
        return result;
    }

    private void navigateTo(NavDestination node, Bundle args, NavOptions options) {
        if (options != null && options.getPopUpToId() != -1) {
            popBackStackInternal(options.getPopUpToId(), options.isPopUpToInclusive());
        }
        if (options != null && options.shouldLaunchSingleTop() && !backStack.isEmpty()
                && backStack.get(backStack.size() - 1).destination.id == node.id) {
            Entry top = backStack.get(backStack.size() - 1);
            // Single-top keeps the same fragment and entry, so dispatchChanged still hands
            // listeners the old arguments. Navigation creates a new fragment and passes the new
            // arguments.
            if (top.fragment != null) top.fragment.setArguments(args);
            dispatchChanged();
            return;
        }
        push(node, args);
    }

    private void push(NavDestination node, Bundle args) {
        Entry entry = new Entry(node, args, "nav-" + (nextKey++));
        if (node.className != null && host != null) {
            try {
                entry.fragment = (Fragment) Class.forName(node.className, true, context.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create fragment " + node.className, e);
            }
            entry.fragment.setArguments(args);
            FragmentManager fm = host.getChildFragmentManager();
            fm.executePendingTransactions();
            // This commits at once, allows state loss and applies no custom animations from
            // NavOptions. FragmentNavigator commits normally and applies those animations.
            FragmentTransaction t = fm.beginTransaction()
                    .replace(host.getId(), entry.fragment)
                    .setPrimaryNavigationFragment(entry.fragment);
            if (!backStack.isEmpty()) t.addToBackStack(entry.key);
            t.commitNowAllowingStateLoss();
        }
        backStack.add(entry);
        dispatchChanged();
    }

    private void popEntry() {
        Entry top = backStack.remove(backStack.size() - 1);
        if (top.fragment != null && host != null && !backStack.isEmpty()) {
            host.getChildFragmentManager().popBackStackImmediate(top.key, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private boolean popBackStackInternal(int destinationId, boolean inclusive) {
        int index = backStack.size() - 1;
        while (index >= 0 && backStack.get(index).destination.id != destinationId) index--;
        // Entries hold only leaf destinations, so popping up to a graph id finds nothing and pops
        // nothing. NavController keeps graphs on its back stack and pops to them.
        if (index < 0) return false;
        int keep = inclusive ? index : index + 1;
        if (keep == backStack.size()) return false;
        while (backStack.size() > Math.max(keep, 0)) popEntry();
        return true;
    }

    public boolean popBackStack() {
        // The last destination is never popped here. NavController pops it as well and leaves the
        // back stack empty.
        if (backStack.size() <= 1) return false;
        popEntry();
        dispatchChanged();
        return true;
    }

    public boolean popBackStack(int destinationId, boolean inclusive) {
        boolean popped = popBackStackInternal(destinationId, inclusive);
        if (popped && !backStack.isEmpty()) dispatchChanged();
        return popped;
    }

    public boolean navigateUp() {
        // At the start destination this just returns false, while NavController may instead
        // relaunch the task toward a parent destination.
        return popBackStack();
    }

    private void dispatchChanged() {
        backCallback.setEnabled(backStack.size() > 1);
        if (backStack.isEmpty()) return;
        Entry top = backStack.get(backStack.size() - 1);
        for (OnDestinationChangedListener l : new ArrayList<>(listeners)) {
            l.onDestinationChanged(this, top.destination, top.arguments);
        }
    }
}
