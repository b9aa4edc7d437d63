/*
 * Binds the food order detail layout: a FrameLayout root with a content container and a loading
 * layout beneath it. inflate produces the tree, and bind resolves both children by id before
 * building the holder. The first child that is absent makes bind throw with its resource name
 * instead of returning.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ActivityFoodOrderDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Typed as RelativeLayout here, while the face detection binding reads the same layout_loading
   * id as LinearLayoutCompat. Each binding's type must match the view in its own layout, or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutLoading;

  public ActivityFoodOrderDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull RelativeLayout layoutLoading) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root rather than parent, so bind always
    // receives the FrameLayout.
    View root = inflater.inflate(R.layout.activity_food_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodOrderDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // content_container is checked first; if both views are missing, only it is named in the
      // error.
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      return new ActivityFoodOrderDetailBinding((FrameLayout) rootView, contentContainer,
          layoutLoading);
    }
    // Reached only through break, so id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
