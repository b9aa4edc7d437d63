package unnamed;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.navigation.android.navigation.ui.v5.BeNavigationView;
import org.maplibre.navigation.android.navigation.ui.v5.map.NavigationMapLibreMap;

/**
 * Once the navigation view's map style is loaded: the navigation map is made (at the starting
 * camera position, with any state kept from before a recreation), and the host is told the
 * navigation is ready.
 */
public class MapStyleLoadedCallback implements Style.OnStyleLoaded {

    public final BeNavigationView view;
    public final MapLibreMap mapLibreMap;

    public MapStyleLoadedCallback(BeNavigationView view, MapLibreMap mapLibreMap) {
        this.view = view;
        this.mapLibreMap = mapLibreMap;
    }

    @Override
    public void onStyleLoaded(Style style) {
        if (view.cameraPosition != null) {
            mapLibreMap.setCameraPosition(view.cameraPosition);
        }
        view.navigationMap = new NavigationMapLibreMap(view.mapView, mapLibreMap);
        if (view.mapInstanceState != null) {
            view.navigationMap.restoreFrom(view.mapInstanceState);
        }
        view.mapReady = true;
        view.readyCallback.onNavigationReady(view.viewModel.isRunning);
    }
}
