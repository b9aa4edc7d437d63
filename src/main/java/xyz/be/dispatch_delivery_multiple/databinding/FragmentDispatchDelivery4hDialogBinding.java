/*
 * Binds the views of the layout fragment_dispatch_delivery_4h_dialog to a
 * DispatchDeliveryMultipleDialogViewModel. It declares the typed view references and the view
 * model slot, and leaves setViewModel abstract for FragmentDispatchDelivery4hDialogBindingImpl to
 * fill in. Every inflate and bind factory ends in a ViewDataBinding call tied to that one layout
 * id. The overloads without a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentDispatchDelivery4hDialogBinding extends ViewDataBinding {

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
  public final AppCompatTextView tvDelivery4h;

  @NonNull
  public final AppCompatTextView tvFirstPickup;

  @NonNull
  public final AppCompatTextView tvPerfectRide;

  @NonNull
  public final AppCompatTextView tvPickup;

  @NonNull
  public final AppCompatTextView tvPickupDesc;

  @NonNull
  public final AppCompatTextView tvScheduleBooking;

  @NonNull
  public final AppCompatTextView tvVehicle;

  @NonNull
  public final ConstraintLayout viewCod;

  /**
   * Holds the view model the layout reads. The concrete setViewModel also sets a dirty bit and
   * requests a rebind, so assigning this public field directly refreshes no views.
   */
  @Bindable
  public DispatchDeliveryMultipleDialogViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable sources the subclass tracks.
   * FragmentDispatchDelivery4hDialogBindingImpl passes 1, for the customer information LiveData.
   * The views arrive already looked up and cast from the subclass's mapped bindings array.
   */
  public FragmentDispatchDelivery4hDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierContent, AppCompatTextView btnAcceptRequestRide,
      AppCompatButton btnCancel, AppCompatImageView imgVehicle, ProgressBar progressBarDispatch,
      AppCompatTextView tvCod, AppCompatTextView tvDelivery4h, AppCompatTextView tvFirstPickup,
      AppCompatTextView tvPerfectRide, AppCompatTextView tvPickup, AppCompatTextView tvPickupDesc,
      AppCompatTextView tvScheduleBooking, AppCompatTextView tvVehicle, ConstraintLayout viewCod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierContent = barrierContent;
    this.btnAcceptRequestRide = btnAcceptRequestRide;
    this.btnCancel = btnCancel;
    this.imgVehicle = imgVehicle;
    this.progressBarDispatch = progressBarDispatch;
    this.tvCod = tvCod;
    this.tvDelivery4h = tvDelivery4h;
    this.tvFirstPickup = tvFirstPickup;
    this.tvPerfectRide = tvPerfectRide;
    this.tvPickup = tvPickup;
    this.tvPickupDesc = tvPickupDesc;
    this.tvScheduleBooking = tvScheduleBooking;
    this.tvVehicle = tvVehicle;
    this.viewCod = viewCod;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules executeBindings. Passing
   * null is allowed, and the bound views then fall back to their empty defaults.
   */
  public abstract void setViewModel(
      @Nullable DispatchDeliveryMultipleDialogViewModel mViewModel);

  @Nullable
  public DispatchDeliveryMultipleDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDispatchDelivery4hDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating under root with attachToRoot false still uses root for the layout params of the
    // top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDispatchDelivery4hDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDispatchDelivery4hDialogBinding>inflateInternal(inflater, R.layout.fragment_dispatch_delivery_4h_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDispatchDelivery4hDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDispatchDelivery4hDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean the inflated top view gets no layout params from
    // a parent. It has to be added to a container by the caller.
    return ViewDataBinding.<FragmentDispatchDelivery4hDialogBinding>inflateInternal(inflater, R.layout.fragment_dispatch_delivery_4h_dialog, null, false, component);
  }

  public static FragmentDispatchDelivery4hDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDispatchDelivery4hDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from fragment_dispatch_delivery_4h_dialog, because the base bind
    // looks up the binding by that layout id before the cast.
    return (FragmentDispatchDelivery4hDialogBinding)bind(component, view, R.layout.fragment_dispatch_delivery_4h_dialog);
  }
}
