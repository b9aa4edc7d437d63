/*
 * A Parcelable pair of flags that the navigation map saves into a Bundle and reads back after
 * recreation; writeToParcel and CREATOR must agree on the field order.
 */
package org.maplibre.navigation.android.navigation.ui.v5.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The navigation map's state kept across a recreation: whether the way name is shown and whether
 * the camera follows the driver.
 */
public class NavigationMapLibreMapInstanceState implements Parcelable {

  public final boolean isWaynameVisible;
  public final boolean isCameraTracking;

  public NavigationMapLibreMapInstanceState(boolean isWaynameVisible, boolean isCameraTracking) {
    this.isWaynameVisible = isWaynameVisible;
    this.isCameraTracking = isCameraTracking;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Booleans go out as ints, 1 for true, with the way name flag first and then tracking.
    dest.writeInt(isWaynameVisible ? 1 : 0);
    dest.writeInt(isCameraTracking ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<NavigationMapLibreMapInstanceState> CREATOR = new Creator<NavigationMapLibreMapInstanceState>() {
    @Override
    public NavigationMapLibreMapInstanceState createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the first int read fills isWaynameVisible,
      // matching the write order.
      return new NavigationMapLibreMapInstanceState(in.readInt() == 1, in.readInt() == 1);
    }

    @Override
    public NavigationMapLibreMapInstanceState[] newArray(int size) {
      return new NavigationMapLibreMapInstanceState[size];
    }
  };
}
