/*
 * Binds fragment_dispatch_food, whose root is a LinearLayoutCompat. bind finds each include by id
 * and turns it into a nested binding through that layout's own bind method before moving on, then
 * looks up the FrameLayout. inflate feeds bind the freshly inflated root.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

/**
 * Holds the root of fragment_dispatch_food, its two included layouts as their own bindings and the
 * trip-detail container.
 */
public final class FragmentDispatchFoodBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ContentFoodBinding contentFoodDeliveryLayout;

  @NonNull
  public final DetailFoodBinding detailFoodDeliveryLayout;

  @NonNull
  public final FrameLayout viewTripDetail;

  public FragmentDispatchFoodBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ContentFoodBinding contentFoodDeliveryLayout,
      @NonNull DetailFoodBinding detailFoodDeliveryLayout, @NonNull FrameLayout viewTripDetail) {
    this.rootView = rootView;
    this.contentFoodDeliveryLayout = contentFoodDeliveryLayout;
    this.detailFoodDeliveryLayout = detailFoodDeliveryLayout;
    this.viewTripDetail = viewTripDetail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dispatch_food, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchFoodBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left with break at the first id that yields no view; the code after
    // the block reports that id.
    missingId: {
      id = R.id.content_food_delivery_layout;
      View contentFoodDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFoodDeliveryLayout == null) {
        break missingId;
      }
      // The found view is the root of the included layout, so ContentFoodBinding.bind resolves the
      // views inside it. Nothing here catches an exception it throws, and the lookups below are
      // not reached in that case.
      ContentFoodBinding binding_contentFoodDeliveryLayout = ContentFoodBinding.bind(contentFoodDeliveryLayout);

      id = R.id.detail_food_delivery_layout;
      View detailFoodDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailFoodDeliveryLayout == null) {
        break missingId;
      }
      // Bound before view_trip_detail is checked, so a missing frame is reported only after both
      // nested bindings have succeeded.
      DetailFoodBinding binding_detailFoodDeliveryLayout = DetailFoodBinding.bind(detailFoodDeliveryLayout);

      id = R.id.view_trip_detail;
      FrameLayout viewTripDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewTripDetail == null) {
        break missingId;
      }

      return new FragmentDispatchFoodBinding((LinearLayoutCompat) rootView,
          binding_contentFoodDeliveryLayout, binding_detailFoodDeliveryLayout, viewTripDetail);
    }
    // Example: if both includes are found but view_trip_detail is not, id is R.id.view_trip_detail
    // and the message names it in package:id/view_trip_detail form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
