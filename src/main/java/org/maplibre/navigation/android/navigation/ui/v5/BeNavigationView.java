/*
 * Compound navigation view that holds the map, instruction banner, summary sheet, control buttons
 * and GPS warning. It acts as its own lifecycle owner, and the host activity drives its state
 * through `onCreate`, `onStart`, `onResume` and `onDestroy`. The constructor inflates the layout,
 * takes an activity-scoped `NavigationViewModel`, wires `NavigationListeners` in as the model's
 * event dispatcher and builds the presenter. `initialize` requests the map, and `onMapReady` loads
 * the themed style, after which `MapStyleLoadedCallback` continues. `startNavigation` then
 * configures formatters, starts the view model and binds controls once. Presenter callbacks reach
 * the map only while `navigationMap` is non-null.
 */
package org.maplibre.navigation.android.navigation.ui.v5;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.JvmClassMappingKt;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.OnMapReadyCallback;
import org.maplibre.geojson.Point;
import org.maplibre.navigation.android.navigation.ui.v5.instruction.BeInstructionView;
import org.maplibre.navigation.android.navigation.ui.v5.instruction.ImageCreator;
import org.maplibre.navigation.android.navigation.ui.v5.map.NavigationMapLibreMap;
import org.maplibre.navigation.android.navigation.ui.v5.map.NavigationMapLibreMapInstanceState;
import org.maplibre.navigation.android.navigation.ui.v5.summary.BeSummaryBottomSheet;
import org.maplibre.navigation.android.navigation.ui.v5.voice.SpeechPlayer;
import org.maplibre.navigation.android.navigation.v5.milestone.MilestoneEventListener;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;
import org.maplibre.navigation.android.navigation.v5.models.RouteOptions;
import org.maplibre.navigation.android.navigation.v5.navigation.MapLibreNavigation;
import org.maplibre.navigation.android.navigation.v5.routeprogress.ProgressChangeListener;
import org.maplibre.navigation.android.navigation.v5.utils.DistanceFormatter;
import org.maplibre.navigation.android.navigation.v5.utils.LocaleUtils;

import unnamed.ButtonClickListener;
import unnamed.MapStyleLoadedCallback;
import unnamed.NavigationBinder;
import unnamed.NavigationListeners;
import unnamed.StateClickListener;

public class BeNavigationView extends CoordinatorLayout implements LifecycleOwner, OnMapReadyCallback, NavigationContract.View {
    public final TextView cancelBtn;
    public final TextView rideInfoBtn;
    public NavigationMapLibreMap navigationMap;
    public CameraPosition cameraPosition;
    public final MapView mapView;
    public final BeInstructionView instructionView;
    public final BeSummaryBottomSheet summaryBottomSheet;
    public final ImageButton recenterBtn;
    public final TextView routeOverviewBtn;
    public final CardView gpsWarningSnackBar;
    public final NavigationViewModel viewModel;
    public final NavigationListeners navigationListeners;
    public final NavigationPresenter stateHolder;
    public OnNavigationReadyCallback readyCallback;
    /**
     * When true, `initialize` calls the ready callback at once instead of requesting the map
     * again.
     */
    public boolean mapReady;
    public LifecycleRegistry lifecycleRegistry;
    /**
     * Stops the click listeners and subscriptions from being attached a second time when
     * `startNavigation` runs more than once.
     */
    public boolean listenersAttached;
    /**
     * Map state parcel read back in `onRestoreInstanceState`. It is null when the bundle has no
     * entry under that key.
     */
    public NavigationMapLibreMapInstanceState mapInstanceState;

    public BeNavigationView(Context context) {
        this(context, null);
    }

    public BeNavigationView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as the default style attribute.
        this(context, attrs, -1);
    }

    public BeNavigationView(Context context, @Nullable AttributeSet attrs, int styleRes) {
        super(context, attrs, styleRes);

        // Applied before inflating, so the inflated children resolve the navigation theme
        // attributes.
        ThemeSwitcher.setTheme(context, attrs);

        inflate(getContext(), R.layout.be_navigation_view_layout, this);
        mapView = findViewById(R.id.navigationMapView);
        instructionView = findViewById(R.id.instructionView);
        gpsWarningSnackBar = findViewById(R.id.gpsWarningSnackBar);
        // Raises the banner so it draws above the map.
        ViewCompat.setElevation(instructionView, 10f);
        summaryBottomSheet = findViewById(R.id.summaryBottomSheet);
        cancelBtn = findViewById(R.id.cancelBtn);
        recenterBtn = findViewById(R.id.recenterBtn);
        routeOverviewBtn = findViewById(R.id.routeOverviewBtn);
        rideInfoBtn = findViewById(R.id.rideInfoBtn);
        // The context must be a `FragmentActivity`. The view model is scoped to that activity, so
        // it outlives this view across recreation. The Kotlin class mapping is needed because this
        // provider API takes a `KClass`.
        try {
            FragmentActivity activity = (FragmentActivity) getContext();
            viewModel = ViewModelProvider.create(activity, activity.getDefaultViewModelProviderFactory(),
                    activity.getDefaultViewModelCreationExtras()).get(JvmClassMappingKt.getKotlinClass(NavigationViewModel.class));
        } catch (ClassCastException exception) {
            throw new ClassCastException("Please ensure that the provided Context is a valid FragmentActivity");
        }
        navigationListeners = new NavigationListeners();
        viewModel.navigationViewEventDispatcher = navigationListeners;
        stateHolder = new NavigationPresenter(this);
    }

    /**
     * Callers wait for `onNavigationReady`, whose argument is the view model's running flag in
     * both branches.
     */
    public void initialize(OnNavigationReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
        if (!mapReady) {
            mapView.getMapAsync(this);
        } else {
            readyCallback.onNavigationReady(viewModel.isRunning);
        }
    }

    /**
     * Same as the other overload, but also keeps a starting camera position in `cameraPosition`.
     */
    public void initialize(OnNavigationReadyCallback readyCallback, @NonNull CameraPosition startingPosition) {
        this.readyCallback = readyCallback;
        cameraPosition = startingPosition;
        if (!mapReady) {
            mapView.getMapAsync(this);
        } else {
            readyCallback.onNavigationReady(viewModel.isRunning);
        }
    }

    /**
     * Must run before `onStart`, `onResume`, `onDestroy` or `getLifecycle`, since those use
     * `lifecycleRegistry`, which is created only here.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        String navigationRunningKey = getContext().getString(R.string.navigation_running);
        if (savedInstanceState != null) {
            boolean navigationIsRunning = savedInstanceState.getBoolean(navigationRunningKey);
            // Carries the running flag written by `onSaveInstanceState` into the presenter so a
            // recreated view can resume navigation.
            stateHolder.resumeState = navigationIsRunning;
        }
        lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
    }

    /**
     * Tears down in order: the navigation map, then this view's listeners on the navigation, then
     * the `MapView`, then the view model. It also shuts down the shared `ImageCreator` instance.
     * Clearing `navigationMap` makes every later presenter callback a no-op.
     */
    @UiThread
    public void onDestroy() {
        if (navigationMap != null) {
            navigationMap.onDestroy();
        }
        MapLibreNavigation navigation = viewModel.retrieveNavigation();
        if (navigation != null) {
            ProgressChangeListener progressChangeListener = navigationListeners.progressChangeListener;
            if (progressChangeListener != null) {
                navigation.removeProgressChangeListener(progressChangeListener);
            }
            MilestoneEventListener milestoneEventListener = navigationListeners.milestoneEventListener;
            if (milestoneEventListener != null) {
                navigation.removeMilestoneEventListener(milestoneEventListener);
            }
        }
        mapView.onDestroy();
        boolean changingConfigurations;
        try {
            changingConfigurations = ((FragmentActivity) getContext()).isChangingConfigurations();
        } catch (ClassCastException exception) {
            throw new ClassCastException("Please ensure that the provided Context is a valid FragmentActivity");
        }
        // Tells the view model whether the activity is only being recreated for a configuration
        // change.
        viewModel.onDestroy(changingConfigurations);
        ImageCreator.getInstance().shutdown();
        navigationMap = null;
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
    }

    public void onLowMemory() {
        mapView.onLowMemory();
    }

    @Override
    public void onMapReady(MapLibreMap mapLibreMap) {
        // The style URL comes from the theme attribute `navigationViewMapStyle`, which must hold a
        // string. Setup continues in `MapStyleLoadedCallback` once the style loads.
        TypedValue mapStyleAttribute = ThemeSwitcher.resolveAttributeFromId(getContext(), R.attr.navigationViewMapStyle);
        mapLibreMap.setStyle(mapStyleAttribute.string.toString(), new MapStyleLoadedCallback(this, mapLibreMap));
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // This key must match the one passed to `saveStateWith` in `onSaveInstanceState`.
        String mapInstanceStateKey = "navigation_mapbox_map_instance_state";
        mapInstanceState = savedInstanceState.getParcelable(mapInstanceStateKey);
    }

    public void onResume() {
        mapView.onResume();
        lifecycleRegistry.markState(Lifecycle.State.RESUMED);
    }

    public void onSaveInstanceState(Bundle bundle) {
        SpeechPlayer speechPlayer = viewModel.speechPlayer;
        // The mute flag is taken from the speech player and reads as false when no player exists
        // yet.
        NavigationViewInstanceState navViewInstanceState = new NavigationViewInstanceState(0, View.INVISIBLE, false, false, "wayNameView.retrieveWayNameText()", speechPlayer == null ? false : speechPlayer.isMuted());
        bundle.putParcelable(getContext().getString(R.string.navigation_view_instance_state), navViewInstanceState);
        // Read back by `onCreate` into the presenter's resume state.
        bundle.putBoolean(getContext().getString(R.string.navigation_running), viewModel.isRunning);
        mapView.onSaveInstanceState(bundle);
        if (navigationMap != null) {
            // Map state is saved only after the map has been set up. Before that, the restore step
            // gets null.
            navigationMap.saveStateWith("navigation_mapbox_map_instance_state", bundle);
        }
    }

    public void onStart() {
        mapView.onStart();
        if (navigationMap != null) {
            navigationMap.onStart();
        }
        // Marked STARTED only after the map and the navigation map have started.
        lifecycleRegistry.markState(Lifecycle.State.STARTED);
    }

    public void onStop() {
        mapView.onStop();
        if (navigationMap != null) {
            navigationMap.onStop();
        }
    }

    @Override
    public void resetCameraPosition() {
        if (navigationMap != null) {
            navigationMap.resetPadding();
            navigationMap.resetCameraPositionWith(0);
        }
    }

    @Override
    public void drawRoute(DirectionsRoute route) {
        if (navigationMap != null) {
            navigationMap.drawRoute(route);
        }
    }

    @Override
    public void startCamera(DirectionsRoute route) {
        if (navigationMap != null) {
            navigationMap.startCamera(route);
        }
    }

    @Override
    public void resumeCamera(Location location) {
        if (navigationMap != null) {
            navigationMap.resumeCamera(location);
        }
    }

    @Override
    public boolean isRecenterButtonVisible() {
        return true;
    }

    @Override
    public void showRecenterBtn() {

    }

    @Override
    public void hideRecenterBtn() {

    }

    @Override
    public void updateWayNameView(@NonNull String wayName) {

    }

    /**
     * Requires `navigationMap`, because it is dereferenced below without a check, so call this
     * only after the map style has loaded. Units come from the route's voice units, and the
     * language from the route's voice language. `LocaleUtils` fills either from the device locale
     * when it is missing.
     */
    public void startNavigation(NavigationViewOptions options) {
        LocaleUtils localeUtils = new LocaleUtils();
        RouteOptions routeOptions = options.directionsRoute().getRouteOptions();
        String voiceUnitType = routeOptions == null ? null : routeOptions.getVoiceUnits();
        String unitType = localeUtils.retrieveNonNullUnitType(getContext(), voiceUnitType);
        String language = localeUtils.getNonEmptyLanguage(getContext(), options.directionsRoute().getVoiceLanguage());
        int roundingIncrement = options.navigationOptions().getRoundingIncrement();
        DistanceFormatter distanceFormatter = new DistanceFormatter(getContext(), language, unitType, roundingIncrement);
        instructionView.setDistanceFormatter(distanceFormatter);
        summaryBottomSheet.setDistanceFormatter(distanceFormatter);
        summaryBottomSheet.setTimeFormat(options.navigationOptions().getTimeFormatType());

        // Must come before `retrieveNavigation`, which reads the navigation object this call sets
        // up.
        viewModel.initialize(options);

        MapLibreNavigation navigation = viewModel.retrieveNavigation();
        navigationMap.addProgressChangeListener(navigation);

        navigationListeners.initializeListeners(options, viewModel);

        setupNavigationMapLibreMap(options);

        // Buttons and subscriptions are bound only on the first start. Later starts reuse the same
        // listeners, which read the shared view model and presenter.
        if (!listenersAttached) {
            cancelBtn.setOnClickListener(new ButtonClickListener(navigationListeners, 8));
            rideInfoBtn.setOnClickListener(new ButtonClickListener(navigationListeners, 8));
            recenterBtn.setOnClickListener(new StateClickListener(stateHolder, 0));
            routeOverviewBtn.setOnClickListener(new StateClickListener(stateHolder, 1));
            instructionView.subscribe(this, viewModel);
            summaryBottomSheet.subscribe(this, viewModel);
            new NavigationBinder(this, viewModel, stateHolder).subscribe();
            listenersAttached = true;
        }
    }

    /**
     * Turns off the way-name query on the map, detaches listeners and stops the navigation session
     * held by the view model. `viewModel.navigation` must be non-null here.
     */
    public void stopNavigation() {
        stateHolder.view.updateWayNameVisibility(false);
        viewModel.navigation.removeProgressChangeListener(null);
        viewModel.navigation.removeMilestoneEventListener(null);
        viewModel.navigation.stopNavigation();
    }

    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    public MapLibreNavigation retrieveMapLibreNavigation() {
        return viewModel.retrieveNavigation();
    }

    @Nullable
    public NavigationMapLibreMap retrieveNavigationmapLibreMap() {
        return navigationMap;
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Padding is left and right from the side dimension, top as banner height plus buffer, and
     * bottom as summary sheet height plus buffer. The buffer is truncated to int before the sum.
     * For example, a banner of 100.5px and a buffer of 20.7px give buffer 20 and top (int)120.5 =
     * 120.
     */
    @Override
    public void updateCameraRouteOverview() {
        if (navigationMap != null) {
            Resources resources = getContext().getResources();
            int left = (int) resources.getDimension(R.dimen.route_overview_left_right_padding);
            int right = left;
            float bufferPadding = (int) resources.getDimension(R.dimen.route_overview_buffer_padding);
            int top = (int) (resources.getDimension(R.dimen.instruction_layout_height) + bufferPadding);
            int bottom = (int) (resources.getDimension(R.dimen.be_summary_bottomsheet_height) + bufferPadding);
            int[] padding = new int[]{left, top, right, bottom};
            navigationMap.showRouteOverview(padding);
        }
    }

    @Override
    public void setSummaryBehaviorState(int state) {

    }

    @Override
    public boolean isSummaryBottomSheetHidden() {
        return true;
    }

    @Override
    public void setSummaryBehaviorHideable(boolean hideable) {

    }

    @Override
    public void updateNavigationMap(Location location) {
        if (navigationMap != null) {
            navigationMap.updateLocation(location);
        }
    }

    @Override
    public void updateGpsWarningVisibility(boolean isVisible) {
        // Tolerates a layout that has no snackbar view.
        if (gpsWarningSnackBar != null) {
            gpsWarningSnackBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void addMarker(Point point) {
        if (navigationMap != null) {
            navigationMap.addDestinationMarker(point);
        }
    }

    @Override
    public void updateWayNameVisibility(boolean visible) {
        if (navigationMap != null) {
            navigationMap.updateWaynameQueryMap(visible);
        }
    }

    /**
     * Applies the way-name chip option to the map's way-name query. It needs a non-null
     * `navigationMap`.
     */
    private void setupNavigationMapLibreMap(NavigationViewOptions options) {
        navigationMap.updateWaynameQueryMap(options.waynameChipEnabled());
    }
}
