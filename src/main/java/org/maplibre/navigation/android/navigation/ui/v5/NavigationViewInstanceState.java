/*
 * An immutable snapshot of the navigation view's on-screen state that Android can store in a
 * Bundle and rebuild after the activity is recreated. The public constructor captures the values
 * and writeToParcel flattens them in a fixed order. CREATOR then reads them back in that same
 * order through the private Parcel constructor.
 */
package org.maplibre.navigation.android.navigation.ui.v5;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The navigation view's state kept across a recreation: summary sheet state, recenter button
 * visibility, instruction and way name visibility, the way name and whether the voice is muted.
 */
public class NavigationViewInstanceState implements Parcelable {

  private final int bottomSheetBehaviorState;
  private final int recenterButtonVisibility;
  private final boolean instructionViewVisible;
  private final boolean isWayNameVisible;
  private final String wayNameText;
  private final boolean isMuted;

  public NavigationViewInstanceState(int bottomSheetBehaviorState, int recenterButtonVisibility,
                                     boolean instructionViewVisible, boolean isWayNameVisible,
                                     String wayNameText, boolean isMuted) {
    this.bottomSheetBehaviorState = bottomSheetBehaviorState;
    this.recenterButtonVisibility = recenterButtonVisibility;
    this.instructionViewVisible = instructionViewVisible;
    this.isWayNameVisible = isWayNameVisible;
    this.wayNameText = wayNameText;
    this.isMuted = isMuted;
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them; reordering either side shifts
   * every later value, so the recenter visibility would be read as the sheet state.
   */
  private NavigationViewInstanceState(Parcel in) {
    this(in.readInt(), in.readInt(), in.readInt() == 1, in.readInt() == 1, in.readString(), in.readInt() == 1);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(bottomSheetBehaviorState);
    dest.writeInt(recenterButtonVisibility);
    // Booleans travel as ints, 1 for true and 0 for false, and reading compares against 1.
    dest.writeInt(instructionViewVisible ? 1 : 0);
    dest.writeInt(isWayNameVisible ? 1 : 0);
    dest.writeString(wayNameText);
    dest.writeInt(isMuted ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android finds this static field by the name CREATOR when it rebuilds the object from a parcel.
   */
  public static final Creator<NavigationViewInstanceState> CREATOR = new Creator<NavigationViewInstanceState>() {
    @Override
    public NavigationViewInstanceState createFromParcel(Parcel in) {
      return new NavigationViewInstanceState(in);
    }

    @Override
    public NavigationViewInstanceState[] newArray(int size) {
      return new NavigationViewInstanceState[size];
    }
  };
}
