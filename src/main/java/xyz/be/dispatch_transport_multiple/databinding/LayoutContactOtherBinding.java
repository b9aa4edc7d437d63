/*
 * Declares the binding for the contact layout. It holds final references to the layout's call and
 * SMS buttons, its name and message-status text views, and its containers, plus the
 * CustomerInformation shown in them. Instances come from the inflate or bind methods, which go
 * through ViewDataBinding with R.layout.layout_contact_other. A subclass supplies
 * setCustomerInformation to store the value and refresh the views. The views are passed in once
 * through the constructor and are never reassigned.
 */
package xyz.be.dispatch_transport_multiple.databinding;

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

import xyz.be.dispatch_transport_multiple.R;
import xyz.be.model.CustomerInformation;

public abstract class LayoutContactOtherBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnCall;

  @NonNull
  public final AppCompatImageButton btnCallFree;

  @NonNull
  public final AppCompatImageButton btnCallRider;

  @NonNull
  public final AppCompatImageButton btnSms;

  @NonNull
  public final AppCompatTextView tvCountMessageStatus;

  @NonNull
  public final AppCompatTextView tvCustomerName;

  @NonNull
  public final AppCompatTextView tvRiderName;

  @NonNull
  public final LinearLayoutCompat view;

  @NonNull
  public final ConstraintLayout viewContentCustomer;

  @Bindable
  public CustomerInformation mCustomerInformation;

  public LayoutContactOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnCall, AppCompatImageButton btnCallFree,
      AppCompatImageButton btnCallRider, AppCompatImageButton btnSms,
      AppCompatTextView tvCountMessageStatus, AppCompatTextView tvCustomerName,
      AppCompatTextView tvRiderName, LinearLayoutCompat view,
      ConstraintLayout viewContentCustomer) {
    // The local field count goes to ViewDataBinding, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.btnCallFree = btnCallFree;
    this.btnCallRider = btnCallRider;
    this.btnSms = btnSms;
    this.tvCountMessageStatus = tvCountMessageStatus;
    this.tvCustomerName = tvCustomerName;
    this.tvRiderName = tvRiderName;
    this.view = view;
    this.viewContentCustomer = viewContentCustomer;
  }

  /**
   * Left to the subclass. LayoutContactOtherBindingImpl stores the value and schedules a rebind,
   * and it accepts null.
   */
  public abstract void setCustomerInformation(@Nullable CustomerInformation customerInformation);

  @Nullable
  public CustomerInformation getCustomerInformation() {
    return mCustomerInformation;
  }

  @NonNull
  public static LayoutContactOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutContactOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutContactOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. With
    // attachToRoot true, the new view is added to root.
    return ViewDataBinding.<LayoutContactOtherBinding>inflateInternal(inflater, R.layout.layout_contact_other, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutContactOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutContactOtherBinding>inflateInternal(inflater, R.layout.layout_contact_other, null, false, component);
  }

  public static LayoutContactOtherBinding bind(@NonNull View view) {
    // Binds a view of this layout that is already inflated, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use DataBindingUtil.bind(view, component) with component being of type DataBindingComponent
   */
  @Deprecated
  public static LayoutContactOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from layout_contact_other; bind receives that
    // layout id to pick the binding.
    return (LayoutContactOtherBinding)bind(component, view, R.layout.layout_contact_other);
  }
}
