package org.maplibre.navigation.android.navigation.v5.models;

import com.google.gson.annotations.SerializedName;

/**
 * The options the route was asked with; the voice units (metric or imperial) set the distance units.
 */
public class RouteOptions {

  @SerializedName("voice_units")
  private String voiceUnits;

  public String getVoiceUnits() {
    return voiceUnits;
  }
}
