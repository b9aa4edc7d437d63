/*
 * Declares the typed holder for the delivery_button_contact_layout row, exposing the call, chat
 * and free-call buttons, the chat container and its counter view as final fields. A bindable
 * CustomerInformation is set through the abstract setCustomerInfo. The inflate and bind factories
 * create or attach the concrete binding through the data binding runtime.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.model.CustomerInformation;

public abstract class DeliveryButtonContactLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnCall;

  @NonNull
  public final AppCompatImageButton btnChat;

  @NonNull
  public final AppCompatImageButton btnFreeCall;

  @NonNull
  public final ConstraintLayout viewChat;

  @NonNull
  public final View viewCountChat;

  /**
   * Returned by getCustomerInfo; it stays null until a customer is set.
   */
  @Bindable
  public CustomerInformation mCustomerInfo;

  /**
   * This layout has no included bindings, so unlike the contact layouts nothing is registered with
   * setContainedBinding.
   */
  public DeliveryButtonContactLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnCall, AppCompatImageButton btnChat,
      AppCompatImageButton btnFreeCall, ConstraintLayout viewChat, View viewCountChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.btnFreeCall = btnFreeCall;
    this.viewChat = viewChat;
    this.viewCountChat = viewCountChat;
  }

  public abstract void setCustomerInfo(@Nullable CustomerInformation customerInfo);

  @Nullable
  public CustomerInformation getCustomerInfo() {
    return mCustomerInfo;
  }

  @NonNull
  public static DeliveryButtonContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeliveryButtonContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliveryButtonContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates delivery_button_contact_layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<DeliveryButtonContactLayoutBinding>inflateInternal(inflater, R.layout.delivery_button_contact_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeliveryButtonContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the returned root is detached and its layout params are not
    // resolved against a container.
    return ViewDataBinding.<DeliveryButtonContactLayoutBinding>inflateInternal(inflater, R.layout.delivery_button_contact_layout, null, false, component);
  }

  public static DeliveryButtonContactLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeliveryButtonContactLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view; the cast assumes the view was inflated from
    // delivery_button_contact_layout.
    return (DeliveryButtonContactLayoutBinding)bind(component, view, R.layout.delivery_button_contact_layout);
  }
}
