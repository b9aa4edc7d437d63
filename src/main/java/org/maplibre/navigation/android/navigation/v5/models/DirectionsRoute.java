package org.maplibre.navigation.android.navigation.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One route of a directions response: its expected time (seconds), its legs,
 * and the options and voice language it was asked with.
 */
public class DirectionsRoute {

  private double duration;
  private List<RouteLeg> legs;
  @SerializedName("routeOptions")
  private RouteOptions routeOptions;
  @SerializedName("voiceLocale")
  private String voiceLanguage;

  public double getDuration() {
    return duration;
  }

  public List<RouteLeg> getLegs() {
    return legs;
  }

  public RouteOptions getRouteOptions() {
    return routeOptions;
  }

  public String getVoiceLanguage() {
    return voiceLanguage;
  }
}
