// Stand-in for androidx.navigation.ActionOnlyNavDirections (navigation-common).
package androidx.navigation;

import android.os.Bundle;

public final class ActionOnlyNavDirections implements NavDirections {
    private final int actionId;

    public ActionOnlyNavDirections(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ActionOnlyNavDirections && ((ActionOnlyNavDirections) o).actionId == actionId;
    }

    @Override
    public int hashCode() {
        return 31 + actionId;
    }
}
