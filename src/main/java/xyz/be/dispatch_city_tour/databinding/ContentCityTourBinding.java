/*
 * Holds typed references to the views of the content_city_tour layout together with the bound
 * CustomerInformation. The static factories either inflate that layout or attach to a root that is
 * already inflated. Both paths go through ViewDataBinding, which finds the views and passes them
 * to the constructor. The concrete subclass implements setCustomerInformation and decides how the
 * model reaches the views.
 */
package xyz.be.dispatch_city_tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.common.customerView.TransportContactView;
import xyz.be.common.widget.SwipeButton;
import xyz.be.dispatch_city_tour.R;
import xyz.be.dispatch_city_tour.custome_view.BeCityTourView;
import xyz.be.model.CustomerInformation;

/**
 * Callers hold this abstract type, while the layout-specific binding logic lives in a subclass
 * such as ContentCityTourBindingImpl.
 */
public abstract class ContentCityTourBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it refers to the same view
   * for the whole life of the binding.
   */
  @NonNull
  public final AppCompatTextView btnArrived;

  @NonNull
  public final AppCompatImageButton btnGoogleMapNavigation;

  @NonNull
  public final SwipeButton btnSwipe;

  @NonNull
  public final AppCompatImageView ivPickUp;

  @NonNull
  public final AppCompatImageView ivSlideToTop;

  @NonNull
  public final LinearLayoutCompat llScheduleBooking;

  @NonNull
  public final Barrier swipeBarrier;

  @NonNull
  public final AppCompatTextView tvPickup;

  @NonNull
  public final AppCompatTextView tvPickupDesc;

  @NonNull
  public final AppCompatTextView tvScheduleTime;

  @NonNull
  public final View vDivider;

  @NonNull
  public final TransportContactView viewContactContent;

  @NonNull
  public final ConstraintLayout viewContentCityTour;

  @NonNull
  public final BeCityTourView viewRentalDurationCollapsed;

  @Bindable
  public CustomerInformation mCustomerInformation;

  /**
   * Stores the views in the order they arrive; several parameters share a type, so swapping two
   * AppCompatTextView or AppCompatImageView arguments still compiles but wires the wrong view to
   * the field. _localFieldCount is passed to ViewDataBinding unchanged.
   */
  public ContentCityTourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnArrived, AppCompatImageButton btnGoogleMapNavigation,
      SwipeButton btnSwipe, AppCompatImageView ivPickUp, AppCompatImageView ivSlideToTop,
      LinearLayoutCompat llScheduleBooking, Barrier swipeBarrier, AppCompatTextView tvPickup,
      AppCompatTextView tvPickupDesc, AppCompatTextView tvScheduleTime, View vDivider,
      TransportContactView viewContactContent, ConstraintLayout viewContentCityTour,
      BeCityTourView viewRentalDurationCollapsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArrived = btnArrived;
    this.btnGoogleMapNavigation = btnGoogleMapNavigation;
    this.btnSwipe = btnSwipe;
    this.ivPickUp = ivPickUp;
    this.ivSlideToTop = ivSlideToTop;
    this.llScheduleBooking = llScheduleBooking;
    this.swipeBarrier = swipeBarrier;
    this.tvPickup = tvPickup;
    this.tvPickupDesc = tvPickupDesc;
    this.tvScheduleTime = tvScheduleTime;
    this.vDivider = vDivider;
    this.viewContactContent = viewContactContent;
    this.viewContentCityTour = viewContentCityTour;
    this.viewRentalDurationCollapsed = viewRentalDurationCollapsed;
  }

  public abstract void setCustomerInformation(@Nullable CustomerInformation customerInformation);

  @Nullable
  public CustomerInformation getCustomerInformation() {
    return mCustomerInformation;
  }

  /**
   * Uses the default binding component and delegates to the four-argument inflate.
   */
  @NonNull
  public static ContentCityTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentCityTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to an existing view instead of inflating one; the view should be the root of
   * content_city_tour.
   */
  public static ContentCityTourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentCityTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.content_city_tour under root, attaching it only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<ContentCityTourBinding>inflateInternal(inflater, R.layout.content_city_tour, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContentCityTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back unattached and
    // the layout params of its XML root are not resolved against a parent.
    return ViewDataBinding.<ContentCityTourBinding>inflateInternal(inflater, R.layout.content_city_tour, null, false, component);
  }

  @Deprecated
  public static ContentCityTourBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding that the library finds for content_city_tour being a
    // ContentCityTourBinding subclass.
    return (ContentCityTourBinding)bind(component, view, R.layout.content_city_tour);
  }
}
