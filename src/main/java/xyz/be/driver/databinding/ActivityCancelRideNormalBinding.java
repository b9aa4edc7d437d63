/*
 * Wraps the activity_cancel_ride_normal layout: a ConstraintLayout root with an AppBarLayout, a
 * Toolbar, a RelativeLayout named layout_loading and an included layout bound through
 * FragmentDispatchCancelRideBinding. Both inflate methods end in bind. bind checks the four
 * children in a fixed order and either returns a complete instance or throws a
 * NullPointerException naming the first missing id.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import xyz.be.driver.R;

public final class ActivityCancelRideNormalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Nested binding over the view with id contentFragment; the included layout's views are reached
   * through it.
   */
  @NonNull
  public final FragmentDispatchCancelRideBinding contentFragment;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final Toolbar toolBar;

  public ActivityCancelRideNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FragmentDispatchCancelRideBinding contentFragment,
      @NonNull RelativeLayout layoutLoading, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.contentFragment = contentFragment;
    this.layoutLoading = layoutLoading;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelRideNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but added to it only when attachToParent is true, and that
   * case needs a non-null parent.
   */
  @NonNull
  public static ActivityCancelRideNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancel_ride_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelRideNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Order decides the error message. With appbar present but contentFragment absent, id holds
    // R.id.contentFragment at the break, so that is the name reported. The nested bind runs before
    // layout_loading and toolBar are checked.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.contentFragment;
      View contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }
      FragmentDispatchCancelRideBinding binding_contentFragment = FragmentDispatchCancelRideBinding.bind(contentFragment);

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityCancelRideNormalBinding((ConstraintLayout) rootView, appbar,
          binding_contentFragment, layoutLoading, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
