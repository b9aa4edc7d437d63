/*
 * Declares the typed view holder for the delivery_4h_contact_layout layout. Public final fields
 * expose the sender and receiver views, plus two included button-row bindings, and a bindable
 * CustomerInformation supplies their data. Callers get an instance from one of the inflate or bind
 * factories, which resolve to a concrete subclass through the data binding runtime. They then call
 * setCustomerInformation so the subclass can push the customer data into the views on the next
 * binding pass.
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

public abstract class Delivery4hContactLayoutBinding extends ViewDataBinding {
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

  public Delivery4hContactLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnCallReceiver, AppCompatTextView tvNameReceiver,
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
    // Makes this binding the container of the arrive row, so the row's rebind requests are routed
    // through this parent instead of being scheduled on their own.
    setContainedBinding(this.viewContactArrive);
    this.viewContactStarted = viewContactStarted;
    // Same registration for the second included button row.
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
  public static Delivery4hContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default binding component; the four-argument overload does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Delivery4hContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Delivery4hContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates delivery_4h_contact_layout and returns the binding the runtime creates for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<Delivery4hContactLayoutBinding>inflateInternal(inflater, R.layout.delivery_4h_contact_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Delivery4hContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout params are not resolved against a container
    // and the returned view is detached.
    return ViewDataBinding.<Delivery4hContactLayoutBinding>inflateInternal(inflater, R.layout.delivery_4h_contact_layout, null, false, component);
  }

  public static Delivery4hContactLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Delivery4hContactLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from
    // delivery_4h_contact_layout.
    return (Delivery4hContactLayoutBinding)bind(component, view, R.layout.delivery_4h_contact_layout);
  }
}
