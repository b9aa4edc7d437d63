/*
 * Gives typed access to the views of the content_transport_multiple layout and holds the single
 * bindable CustomerInformation variable for it. Every inflate and bind overload passes
 * DataBindingUtil's default component to its component-taking form, which calls
 * ViewDataBinding.inflateInternal or bind with R.layout.content_transport_multiple. The subclass
 * ContentTransportMultipleBindingImpl supplies the views to the constructor and implements
 * setCustomerInformation. Callers first inflate or bind, then set the customer information so the
 * subclass can push its values into these views.
 */
package xyz.be.dispatch_transport_multiple.databinding;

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
import xyz.be.dispatch_transport_multiple.R;
import xyz.be.dispatch_transport_multiple.custom_view.TransportContactOtherView;
import xyz.be.model.CustomerInformation;

/**
 * Abstract because setCustomerInformation and the binding work live in a subclass; this class
 * fixes only the view fields, the variable slot and the factory methods.
 */
public abstract class ContentTransportMultipleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnArrived;

  @NonNull
  public final AppCompatImageButton btnGoogleMapNavigation;

  @NonNull
  public final SwipeButton btnSwipe;

  /**
   * A ConstraintLayout helper kept for code access; nothing in the shown bindings writes to it,
   * and the same holds for swipeBarrier.
   */
  @NonNull
  public final Barrier contactBarrier;

  @NonNull
  public final AppCompatImageView ivContentAddress;

  @NonNull
  public final AppCompatImageView ivSlideToTop;

  @NonNull
  public final LinearLayoutCompat llPerfectRide;

  @NonNull
  public final LinearLayoutCompat llScheduleBooking;

  @NonNull
  public final Barrier swipeBarrier;

  @NonNull
  public final AppCompatTextView tvPerfectRide;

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
  public final TransportContactOtherView viewContactContentOther;

  /**
   * Root view of the layout; the subclass fills it from slot 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout viewContentTransportMultiple;

  @Bindable
  public CustomerInformation mCustomerInformation;

  /**
   * Only stores each view in its final field; the argument order must match the positional list
   * the subclass builds from its mapped views, or views land in the wrong fields. _localFieldCount
   * goes to ViewDataBinding as the number of observed fields.
   */
  public ContentTransportMultipleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnArrived, AppCompatImageButton btnGoogleMapNavigation, SwipeButton btnSwipe,
      Barrier contactBarrier, AppCompatImageView ivContentAddress, AppCompatImageView ivSlideToTop,
      LinearLayoutCompat llPerfectRide, LinearLayoutCompat llScheduleBooking, Barrier swipeBarrier,
      AppCompatTextView tvPerfectRide, AppCompatTextView tvPickup, AppCompatTextView tvPickupDesc,
      AppCompatTextView tvScheduleTime, View vDivider, TransportContactView viewContactContent,
      TransportContactOtherView viewContactContentOther, ConstraintLayout viewContentTransportMultiple) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArrived = btnArrived;
    this.btnGoogleMapNavigation = btnGoogleMapNavigation;
    this.btnSwipe = btnSwipe;
    this.contactBarrier = contactBarrier;
    this.ivContentAddress = ivContentAddress;
    this.ivSlideToTop = ivSlideToTop;
    this.llPerfectRide = llPerfectRide;
    this.llScheduleBooking = llScheduleBooking;
    this.swipeBarrier = swipeBarrier;
    this.tvPerfectRide = tvPerfectRide;
    this.tvPickup = tvPickup;
    this.tvPickupDesc = tvPickupDesc;
    this.tvScheduleTime = tvScheduleTime;
    this.vDivider = vDivider;
    this.viewContactContent = viewContactContent;
    this.viewContactContentOther = viewContactContentOther;
    this.viewContentTransportMultiple = viewContentTransportMultiple;
  }

  /**
   * Implementations must store the value in mCustomerInformation and schedule a rebind; null is
   * accepted.
   */
  public abstract void setCustomerInformation(@Nullable CustomerInformation customerInformation);

  @Nullable
  public CustomerInformation getCustomerInformation() {
    return mCustomerInformation;
  }

  @NonNull
  public static ContentTransportMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentTransportMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated layout is never attached and layout params from a parent
    // are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ContentTransportMultipleBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated content_transport_multiple layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentTransportMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the layout by its resource id and returns the typed binding; with attachToRoot true
    // the new views are added to root.
    return ViewDataBinding.<ContentTransportMultipleBinding>inflateInternal(inflater, R.layout.content_transport_multiple, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContentTransportMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentTransportMultipleBinding>inflateInternal(inflater, R.layout.content_transport_multiple, null, false, component);
  }

  @Deprecated
  public static ContentTransportMultipleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here; binding a view from another layout fails.
    return (ContentTransportMultipleBinding)bind(component, view, R.layout.content_transport_multiple);
  }
}
