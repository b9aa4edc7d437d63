// Stand-in for androidx.navigation.NavDestination (navigation-common): one node of a navigation graph, with its actions, default arguments and deep links.
package androidx.navigation;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavDestination {
    static final class Action {
        final int destinationId;
        final NavOptions options;
        final Bundle defaultArguments;

        Action(int destinationId, NavOptions options, Bundle defaultArguments) {
            this.destinationId = destinationId;
            this.options = options;
            this.defaultArguments = defaultArguments;
        }
    }

    int id;
    CharSequence label;
    String className;
    NavGraph parent;
    final Map<Integer, Action> actions = new HashMap<>();
    final Bundle defaultArguments = new Bundle();
    final List<String> deepLinks = new ArrayList<>();

    public int getId() {
        return id;
    }

    public CharSequence getLabel() {
        return label;
    }

    public NavGraph getParent() {
        return parent;
    }

    public String getDisplayName() {
        return className != null ? className : Integer.toString(id);
    }

    Action findAction(int actionId) {
        Action action = actions.get(actionId);
        if (action != null) return action;
        return parent == null ? null : parent.findAction(actionId);
    }

    Bundle matchDeepLink(Uri uri) {
        for (String pattern : deepLinks) {
            Bundle args = DeepLinkMatcher.match(pattern, uri);
            if (args != null) return args;
        }
        return null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + getDisplayName() + ")" + (label != null ? " label=" + label : "");
    }
}
