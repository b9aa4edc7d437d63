/*
 * The host's listeners are taken from NavigationViewOptions, and navigation-view events are
 * relayed to them. initializeListeners must run before the relay methods do anything, because
 * until then the fields are null and every relay does nothing. The progress and milestone
 * listeners are attached straight to MapLibreNavigation. Only the navigation listener is called
 * through the relay methods here.
 */
package unnamed;

import org.maplibre.navigation.android.navigation.ui.v5.NavigationViewModel;
import org.maplibre.navigation.android.navigation.ui.v5.NavigationViewOptions;
import org.maplibre.navigation.android.navigation.ui.v5.listeners.NavigationListener;
import org.maplibre.navigation.android.navigation.v5.milestone.MilestoneEventListener;
import org.maplibre.navigation.android.navigation.v5.navigation.MapLibreNavigation;
import org.maplibre.navigation.android.navigation.v5.routeprogress.ProgressChangeListener;

/**
 * Hands the navigation view's events to the listeners the host gave in the options; the progress
 * and milestone listeners are added to the running navigation.
 */
public class NavigationListeners {

    /**
     * These stay null until initializeListeners runs, or when the options give no listener.
     */
    public NavigationListener navigationListener;
    public ProgressChangeListener progressChangeListener;
    public MilestoneEventListener milestoneEventListener;

    public void initializeListeners(NavigationViewOptions options, NavigationViewModel viewModel) {
        navigationListener = options.navigationListener();
        progressChangeListener = options.progressChangeListener();
        milestoneEventListener = options.milestoneEventListener();
        MapLibreNavigation navigation = viewModel.retrieveNavigation();
        // The options may leave any listener unset. A null listener is not added to the
        // navigation.
        if (progressChangeListener != null) {
            navigation.addProgressChangeListener(progressChangeListener);
        }
        if (milestoneEventListener != null) {
            navigation.addMilestoneEventListener(milestoneEventListener);
        }
    }

    /**
     * The null check lets the host leave out a navigation listener without any relay failing.
     */
    public void onCancelNavigation() {
        if (navigationListener != null) {
            navigationListener.onCancelNavigation();
        }
    }

    public void onNavigationFinished() {
        if (navigationListener != null) {
            navigationListener.onNavigationFinished();
        }
    }

    public void onNavigationRunning() {
        if (navigationListener != null) {
            navigationListener.onNavigationRunning();
        }
    }
}
