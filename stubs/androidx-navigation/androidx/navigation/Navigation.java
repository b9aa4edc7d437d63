// Stand-in for androidx.navigation.Navigation (navigation-runtime): finds the NavController kept on a view or its parents.
package androidx.navigation;

import android.app.Activity;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class Navigation {
    private static final Map<View, NavController> CONTROLLERS = new WeakHashMap<>();

    private Navigation() {
    }

    public static void setViewNavController(View view, NavController controller) {
        if (controller == null) CONTROLLERS.remove(view);
        else CONTROLLERS.put(view, controller);
    }

    public static NavController findNavController(View view) {
        View current = view;
        while (current != null) {
            NavController controller = CONTROLLERS.get(current);
            if (controller != null) return controller;
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }

    public static NavController findNavController(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view == null) throw new IllegalArgumentException("ID does not reference a View inside this Activity");
        return findNavController(view);
    }
}
