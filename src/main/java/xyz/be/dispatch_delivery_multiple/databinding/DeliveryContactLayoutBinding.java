/*
 * Declares the typed view holder for delivery_contact_layout, with the same shape as the 4h
 * contact binding: sender and receiver views, two included button-row bindings and a bindable
 * CustomerInformation. Callers get an instance from the inflate or bind factories, which go
 * through the data binding runtime for this layout id. They then pass a customer to the abstract
 * setCustomerInformation, which a subclass implements.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.model.CustomerInformation;

public abstract class DeliveryContactLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnCallReceiver;

  @NonNull
  public final AppCompatTextView tvNameReceiver;

  @NonNull
  public final AppCompatTextView tvReceiver;

  @NonNull
  public final AppCompatTextView tvSender;

  @NonNull
  public final AppCompatTextView tvSenderName;

  @NonNull
  public final AppCompatTextView tvSenderRating;

  @NonNull
  public final DeliveryButtonContactLayoutBinding viewContactArrive;

  @NonNull
  public final DeliveryButtonContactLayoutBinding viewContactStarted;

  @NonNull
  public final LinearLayoutCompat viewReceiver;

  @NonNull
  public final ConstraintLayout viewSender;

  /**
   * Read back by getCustomerInformation; it stays null until a customer is set.
   */
  @Bindable
  public CustomerInformation mCustomerInformation;

  public DeliveryContactLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnCallReceiver, AppCompatTextView tvNameReceiver,
      AppCompatTextView tvReceiver, AppCompatTextView tvSender, AppCompatTextView tvSenderName,
      AppCompatTextView tvSenderRating, DeliveryButtonContactLayoutBinding viewContactArrive,
      DeliveryButtonContactLayoutBinding viewContactStarted,
      LinearLayoutCompat viewReceiver, ConstraintLayout viewSender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallReceiver = btnCallReceiver;
    this.tvNameReceiver = tvNameReceiver;
    this.tvReceiver = tvReceiver;
    this.tvSender = tvSender;
    this.tvSenderName = tvSenderName;
    this.tvSenderRating = tvSenderRating;
    this.viewContactArrive = viewContactArrive;
    // Makes this binding the container of the arrive row, so the row's rebind requests go through
    // this parent.
    setContainedBinding(this.viewContactArrive);
    this.viewContactStarted = viewContactStarted;
    // Same registration for the started row.
    setContainedBinding(this.viewContactStarted);
    this.viewReceiver = viewReceiver;
    this.viewSender = viewSender;
  }

  public abstract void setCustomerInformation(@Nullable CustomerInformation customerInformation);

  @Nullable
  public CustomerInformation getCustomerInformation() {
    return mCustomerInformation;
  }

  @NonNull
  public static DeliveryContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeliveryContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliveryContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates delivery_contact_layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<DeliveryContactLayoutBinding>inflateInternal(inflater, R.layout.delivery_contact_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeliveryContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and its layout params are not resolved
    // against a container.
    return ViewDataBinding.<DeliveryContactLayoutBinding>inflateInternal(inflater, R.layout.delivery_contact_layout, null, false, component);
  }

  public static DeliveryContactLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeliveryContactLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view; the cast assumes the view was inflated from delivery_contact_layout.
    return (DeliveryContactLayoutBinding)bind(component, view, R.layout.delivery_contact_layout);
  }
}
