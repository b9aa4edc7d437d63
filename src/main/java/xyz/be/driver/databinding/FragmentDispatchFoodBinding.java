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
 * Binds fragment_dispatch_food. The two included layouts are exposed as their own binding objects
 * rather than as raw views.
 */
public final class FragmentDispatchFoodBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ContentFoodBinding contentFoodDeliveryLayout;

  @NonNull
  public final DetailFoodBinding detailFoodDeliveryLayout;

  @NonNull
  public final LinearLayoutCompat viewBottomSheet;

  @NonNull
  public final FrameLayout viewTripDetail;

  public FragmentDispatchFoodBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ContentFoodBinding contentFoodDeliveryLayout,
      @NonNull DetailFoodBinding detailFoodDeliveryLayout,
      @NonNull LinearLayoutCompat viewBottomSheet, @NonNull FrameLayout viewTripDetail) {
    this.rootView = rootView;
    this.contentFoodDeliveryLayout = contentFoodDeliveryLayout;
    this.detailFoodDeliveryLayout = detailFoodDeliveryLayout;
    this.viewBottomSheet = viewBottomSheet;
    this.viewTripDetail = viewTripDetail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attachToRoot false so the parent only provides layout params. Attaching is done
    // below by hand.
    View root = inflater.inflate(R.layout.fragment_dispatch_food, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchFoodBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id below.
    int id;
    missingId: {
      id = R.id.content_food_delivery_layout;
      View contentFoodDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFoodDeliveryLayout == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates at once, before the remaining ids are
      // checked.
      ContentFoodBinding binding_contentFoodDeliveryLayout = ContentFoodBinding.bind(contentFoodDeliveryLayout);

      id = R.id.detail_food_delivery_layout;
      View detailFoodDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailFoodDeliveryLayout == null) {
        break missingId;
      }
      DetailFoodBinding binding_detailFoodDeliveryLayout = DetailFoodBinding.bind(detailFoodDeliveryLayout);

      // The bottom sheet is the root view itself.
      LinearLayoutCompat viewBottomSheet = (LinearLayoutCompat) rootView;

      // The root cast above runs first, so a root that is not a LinearLayoutCompat fails with
      // ClassCastException even if view_trip_detail is also missing.
      id = R.id.view_trip_detail;
      FrameLayout viewTripDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewTripDetail == null) {
        break missingId;
      }

      // rootView and viewBottomSheet reference the same object, so changes made through either
      // field affect both.
      return new FragmentDispatchFoodBinding((LinearLayoutCompat) rootView,
          binding_contentFoodDeliveryLayout, binding_detailFoodDeliveryLayout, viewBottomSheet,
          viewTripDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
