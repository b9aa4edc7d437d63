/*
 * One listener class serves two buttons, and kind picks which presenter handler a click reaches.
 * Any kind other than 0 or 1 ignores the click.
 */
package unnamed;

import android.view.View;

import org.maplibre.navigation.android.navigation.ui.v5.NavigationPresenter;

/**
 * A click the navigation presenter handles: kind 0 is the recenter button, 1 the route overview.
 */
public class StateClickListener implements View.OnClickListener {

    public final NavigationPresenter presenter;
    /**
     * This is fixed at construction, so an instance always sends its clicks to the same handler.
     */
    public final int kind;

    public StateClickListener(NavigationPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                presenter.onRecenterClick();
                break;
            case 1:
                presenter.onRouteOverviewClick();
                break;
        }
    }
}
