/*
 * Declares the view-binding type for the new-request dialog layout: it keeps final references to
 * the layout's buttons, text views, image, progress bar, barrier and cash-on-delivery container,
 * plus a bindable dialog view model. Static inflate and bind methods create an instance from the
 * dialog layout resource, either by inflating it or by attaching to an existing view, and return
 * it typed as this class. Setting the view model is left to the concrete subclass, which also
 * supplies the views to the constructor.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.dispatch_delivery_multiple.new_request.DispatchDeliveryMultipleDialogViewModel;

/**
 * Abstract, so every instance comes from the static factories, which return the concrete subclass
 * for this layout.
 */
public abstract class FragmentDispatchDeliveryMultipleDialogBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierContent;

  @NonNull
  public final AppCompatTextView btnAcceptRequestRide;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatImageView imgVehicle;

  @NonNull
  public final ProgressBar progressBarDispatch;

  @NonNull
  public final AppCompatTextView tvCod;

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
  public final AppCompatTextView tvVehicle;

  @NonNull
  public final AppCompatTextView tvVerifiedCod;

  @NonNull
  public final ConstraintLayout viewCod;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until a view model is set.
   */
  @Bindable
  public DispatchDeliveryMultipleDialogViewModel mViewModel;

  /**
   * Each view reference is stored once here and never reassigned; _localFieldCount is passed to
   * the superclass for its observed-field slots.
   */
  public FragmentDispatchDeliveryMultipleDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierContent, AppCompatTextView btnAcceptRequestRide,
      AppCompatButton btnCancel, AppCompatImageView imgVehicle, ProgressBar progressBarDispatch,
      AppCompatTextView tvCod, AppCompatTextView tvDropOff, AppCompatTextView tvDropOffDesc,
      AppCompatTextView tvMultiplyPrice, AppCompatTextView tvPerfectRide,
      AppCompatTextView tvPickUpTime, AppCompatTextView tvPickup, AppCompatTextView tvPickupDesc,
      AppCompatTextView tvRating, AppCompatTextView tvScheduleBooking,
      AppCompatTextView tvVehicle, AppCompatTextView tvVerifiedCod,
      ConstraintLayout viewCod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierContent = barrierContent;
    this.btnAcceptRequestRide = btnAcceptRequestRide;
    this.btnCancel = btnCancel;
    this.imgVehicle = imgVehicle;
    this.progressBarDispatch = progressBarDispatch;
    this.tvCod = tvCod;
    this.tvDropOff = tvDropOff;
    this.tvDropOffDesc = tvDropOffDesc;
    this.tvMultiplyPrice = tvMultiplyPrice;
    this.tvPerfectRide = tvPerfectRide;
    this.tvPickUpTime = tvPickUpTime;
    this.tvPickup = tvPickup;
    this.tvPickupDesc = tvPickupDesc;
    this.tvRating = tvRating;
    this.tvScheduleBooking = tvScheduleBooking;
    this.tvVehicle = tvVehicle;
    this.tvVerifiedCod = tvVerifiedCod;
    this.viewCod = viewCod;
  }

  public abstract void setViewModel(@Nullable DispatchDeliveryMultipleDialogViewModel viewModel);

  @Nullable
  public DispatchDeliveryMultipleDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default binding component; attachToRoot has the usual LayoutInflater
   * meaning for the optional parent.
   */
  @NonNull
  public static FragmentDispatchDeliveryMultipleDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDispatchDeliveryMultipleDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the dialog layout by resource id and returns the binding created
    // for it, typed as this class.
    return ViewDataBinding.<FragmentDispatchDeliveryMultipleDialogBinding>inflateInternal(inflater, R.layout.fragment_dispatch_delivery_multiple_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDispatchDeliveryMultipleDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the resulting root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDispatchDeliveryMultipleDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false means the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentDispatchDeliveryMultipleDialogBinding>inflateInternal(inflater, R.layout.fragment_dispatch_delivery_multiple_dialog, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as one set up elsewhere; uses the default
   * component.
   */
  public static FragmentDispatchDeliveryMultipleDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDispatchDeliveryMultipleDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id, which selects the binding class made for this dialog
    // layout.
    return (FragmentDispatchDeliveryMultipleDialogBinding)bind(component, view, R.layout.fragment_dispatch_delivery_multiple_dialog);
  }
}
