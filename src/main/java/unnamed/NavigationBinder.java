/*
 * The three observers are tied to the owner's lifecycle, so forwarding stops when the owner is
 * destroyed. Each observer drops null values and passes the rest on.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import org.maplibre.navigation.android.navigation.ui.v5.NavigationPresenter;
import org.maplibre.navigation.android.navigation.ui.v5.NavigationViewModel;

/**
 * Passes the view model's route, destination and navigation locations to the presenter while the
 * navigation view lives.
 */
public class NavigationBinder {

    public final LifecycleOwner owner;
    public final NavigationViewModel viewModel;
    public final NavigationPresenter presenter;

    public NavigationBinder(LifecycleOwner owner, NavigationViewModel viewModel, NavigationPresenter presenter) {
        this.owner = owner;
        this.viewModel = viewModel;
        this.presenter = presenter;
    }

    /**
     * Call this once per owner. Each call adds another set of observers, so a second call would
     * pass every update on twice.
     */
    public void subscribe() {
        // LiveData replays its current value when the owner becomes active, so the presenter gets
        // the latest route straight away.
        viewModel.route.observe(owner, route -> {
            if (route != null) {
                presenter.onRouteUpdate(route);
            }
        });
        viewModel.destination.observe(owner, point -> {
            if (point != null) {
                presenter.onDestinationUpdate(point);
            }
        });
        viewModel.navigationLocation.observe(owner, location -> {
            if (location != null) {
                presenter.onNavigationLocationUpdate(location);
            }
        });
    }
}
