/*
 * Base binding for the new-request dialog layout, exposing its seventeen views (a barrier,
 * buttons, an image, a progress bar and text views) as final fields, plus the bindable dialog view
 * model. The constructor only stores the views a subclass hands in. Every static inflate and bind
 * method resolves to fragment_dispatch_transport_multiple_dialog, and the overloads without a
 * component use DataBindingUtil's default. setViewModel is abstract.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_transport_multiple.R;
import xyz.be.dispatch_transport_multiple.new_request.DispatchTransportMultipleDialogViewModel;

public abstract class FragmentDispatchTransportMultipleDialogBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierContent;

  /**
   * Typed as AppCompatTextView, not a button, so code using this field sees only text-view
   * methods.
   */
  @NonNull
  public final AppCompatTextView btnAcceptRequestRide;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatImageView imgVehicle;

  @NonNull
  public final ProgressBar progressBarDispatch;

  @NonNull
  public final AppCompatTextView tvBookingOther;

  @NonNull
  public final AppCompatTextView tvDropOff;

  @NonNull
  public final AppCompatTextView tvDropOffDesc;

  @NonNull
  public final AppCompatTextView tvMultiplyPrice;

  @NonNull
  public final AppCompatTextView tvPerfectRide;

  @NonNull
  public final AppCompatTextView tvPickUpTime;

  @NonNull
  public final AppCompatTextView tvPickup;

  @NonNull
  public final AppCompatTextView tvPickupDesc;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvScheduleBooking;

  @NonNull
  public final AppCompatTextView tvStopPoint;

  @NonNull
  public final AppCompatTextView tvVehicle;

  /**
   * Returned by getViewModel; null until assigned.
   */
  @Bindable
  public DispatchTransportMultipleDialogViewModel mViewModel;

  /**
   * Subclasses must pass views in exactly this order; most are AppCompatTextView, so swapping two
   * of them still compiles but wires each field to the wrong view.
   */
  public FragmentDispatchTransportMultipleDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierContent, AppCompatTextView btnAcceptRequestRide,
      AppCompatButton btnCancel, AppCompatImageView imgVehicle, ProgressBar progressBarDispatch,
      AppCompatTextView tvBookingOther, AppCompatTextView tvDropOff, AppCompatTextView tvDropOffDesc,
      AppCompatTextView tvMultiplyPrice, AppCompatTextView tvPerfectRide,
      AppCompatTextView tvPickUpTime, AppCompatTextView tvPickup, AppCompatTextView tvPickupDesc,
      AppCompatTextView tvRating, AppCompatTextView tvScheduleBooking, AppCompatTextView tvStopPoint,
      AppCompatTextView tvVehicle) {
    // _localFieldCount sizes the base class's observer slots for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierContent = barrierContent;
    this.btnAcceptRequestRide = btnAcceptRequestRide;
    this.btnCancel = btnCancel;
    this.imgVehicle = imgVehicle;
    this.progressBarDispatch = progressBarDispatch;
    this.tvBookingOther = tvBookingOther;
    this.tvDropOff = tvDropOff;
    this.tvDropOffDesc = tvDropOffDesc;
    this.tvMultiplyPrice = tvMultiplyPrice;
    this.tvPerfectRide = tvPerfectRide;
    this.tvPickUpTime = tvPickUpTime;
    this.tvPickup = tvPickup;
    this.tvPickupDesc = tvPickupDesc;
    this.tvRating = tvRating;
    this.tvScheduleBooking = tvScheduleBooking;
    this.tvStopPoint = tvStopPoint;
    this.tvVehicle = tvVehicle;
  }

  /**
   * Left to the subclass, which decides how a new model marks views for rebinding.
   */
  public abstract void setViewModel(@Nullable DispatchTransportMultipleDialogViewModel viewModel);

  @Nullable
  public DispatchTransportMultipleDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDispatchTransportMultipleDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDispatchTransportMultipleDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDispatchTransportMultipleDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the dialog layout into root and returns its binding; attachToRoot
    // has the usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentDispatchTransportMultipleDialogBinding>inflateInternal(inflater, R.layout.fragment_dispatch_transport_multiple_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDispatchTransportMultipleDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the result is not added to any view group.
    return ViewDataBinding.<FragmentDispatchTransportMultipleDialogBinding>inflateInternal(inflater, R.layout.fragment_dispatch_transport_multiple_dialog, null, false, component);
  }

  public static FragmentDispatchTransportMultipleDialogBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDispatchTransportMultipleDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the dialog layout.
    return (FragmentDispatchTransportMultipleDialogBinding)bind(component, view, R.layout.fragment_dispatch_transport_multiple_dialog);
  }
}
