/*
 * Owns one MapLibreNavigation session and publishes its output to the screen through LiveData.
 * initialize registers listeners that copy each location and progress update into LiveData, speak
 * milestones and track the running flag. It then publishes the route and destination and starts
 * the session. Because the view model outlives a configuration change, isRunning lets a recreated
 * screen skip a second start, and onDestroy stops the session only when the screen leaves for
 * good.
 */
package org.maplibre.navigation.android.navigation.ui.v5;

import android.app.Application;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;

import java.util.List;

import org.maplibre.geojson.Point;
import org.maplibre.geojson.utils.PolylineUtils;
import org.maplibre.navigation.android.navigation.ui.v5.voice.NavigationSpeechPlayer;
import org.maplibre.navigation.android.navigation.ui.v5.voice.SpeechAnnouncement;
import org.maplibre.navigation.android.navigation.ui.v5.voice.SpeechPlayer;
import org.maplibre.navigation.android.navigation.ui.v5.voice.SpeechPlayerProvider;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;
import org.maplibre.navigation.android.navigation.v5.models.LegStep;
import org.maplibre.navigation.android.navigation.v5.models.RouteLeg;
import org.maplibre.navigation.android.navigation.v5.navigation.MapLibreNavigation;
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress;
import org.maplibre.navigation.android.navigation.v5.utils.LocaleUtils;

import unnamed.NavigationListeners;

/**
 * Runs the navigation for the navigation view, kept across configuration changes: the route, its
 * destination, the driver's location and the progress along the route, as LiveData.
 */
public class NavigationViewModel extends AndroidViewModel {

  public final MutableLiveData<RouteProgress> routeProgress = new MutableLiveData<>();
  public final MutableLiveData<Location> navigationLocation = new MutableLiveData<>();
  public final MutableLiveData<DirectionsRoute> route = new MutableLiveData<>();
  public final MutableLiveData<Point> destination = new MutableLiveData<>();

  public MapLibreNavigation navigation;
  public NavigationListeners navigationViewEventDispatcher;
  /** Speaks the maneuver instructions in the route's voice language. */
  public SpeechPlayer speechPlayer;
  /**
   * Mirrored from the navigation's running events; it is what turns initialize into a no-op while
   * a session is active.
   */
  public boolean isRunning;

  public NavigationViewModel(Application application) {
    super(application);
  }

  public MapLibreNavigation retrieveNavigation() {
    return navigation;
  }

  /**
   * Starts the navigation on the options' route, unless one is already running (the screen was
   * recreated).
   */
  public void initialize(NavigationViewOptions options) {
    if (isRunning) {
      return;
    }
    navigation = new MapLibreNavigation();
    // Uses setValue, so under LiveData's rules these updates must arrive on the main thread.
    navigation.addProgressChangeListener((location, progress) -> {
      navigationLocation.setValue(location);
      routeProgress.setValue(progress);
    });
    navigation.addMilestoneEventListener((progress, instruction, milestone) -> {
      // Guarded because speechPlayer is a public field that can be null; nothing is spoken then.
      if (speechPlayer != null) {
        speechPlayer.play(SpeechAnnouncement.builder().voiceInstructionMilestone(milestone).announcement(instruction).build());
      }
    });
    navigation.addNavigationEventListener(running -> {
      isRunning = running;
      if (navigationViewEventDispatcher != null) {
        if (running) {
          navigationViewEventDispatcher.onNavigationRunning();
        } else {
          navigationViewEventDispatcher.onNavigationFinished();
        }
      }
    });
    DirectionsRoute directionsRoute = options.directionsRoute();
    String language = new LocaleUtils().getNonEmptyLanguage(getApplication(), directionsRoute.getVoiceLanguage());
    speechPlayer = new NavigationSpeechPlayer(new SpeechPlayerProvider(getApplication(), language, true));
    // The route and destination are published before the session starts, so observers can draw
    // them before the first progress update.
    route.setValue(directionsRoute);
    // The destination is the final coordinate of the last step of the last leg, decoded as a
    // precision-5 polyline; for legs [A, B] it is the end of B's last step. The route therefore
    // needs at least one leg, one step and a non-empty geometry.
    List<RouteLeg> legs = directionsRoute.getLegs();
    List<LegStep> lastSteps = legs.get(legs.size() - 1).getSteps();
    List<Point> lastPoints = PolylineUtils.decode(lastSteps.get(lastSteps.size() - 1).getGeometry(), 5);
    destination.setValue(lastPoints.get(lastPoints.size() - 1));
    // Started last, after every listener is registered, so the first events are not missed.
    navigation.startNavigation(directionsRoute, options.locationManager(), options.shouldSimulateRoute());
  }

  /**
   * Ends the navigation when the screen goes for good; a configuration change keeps it running.
   */
  public void onDestroy(boolean isChangingConfigurations) {
    // On a configuration change the navigation and speech keep running for the recreated screen,
    // which finds isRunning set.
    if (!isChangingConfigurations) {
      if (navigation != null) {
        navigation.stopNavigation();
      }
      if (speechPlayer != null) {
        speechPlayer.onDestroy();
      }
      isRunning = false;
    }
    // Cleared in both cases because the dispatcher belongs to the screen being destroyed.
    navigationViewEventDispatcher = null;
  }
}
