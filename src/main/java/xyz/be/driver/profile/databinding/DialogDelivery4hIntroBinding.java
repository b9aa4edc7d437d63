/*
 * Typed binding for the dialog_delivery_4h_intro layout: it holds the close button, banner image,
 * title and message views, plus a bindable vehicle name whose setter a subclass supplies. The
 * inflate overloads pass R.layout.dialog_delivery_4h_intro to ViewDataBinding.inflateInternal, and
 * the bind overloads pass it to ViewDataBinding.bind. Both use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package xyz.be.driver.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.driver.profile.R;

public abstract class DialogDelivery4hIntroBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setVehicleName runs; the concrete binding formats it into the title and message
   * text.
   */
  @Bindable
  public String mVehicleName;

  /**
   * The four views are stored in the order given; the concrete binding passes them from its
   * bindings array.
   */
  public DialogDelivery4hIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, AppCompatImageView ivBanner, TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.ivBanner = ivBanner;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete binding stores the name, marks it dirty and requests a rebind.
   */
  public abstract void setVehicleName(@Nullable String vehicleName);

  @Nullable
  public String getVehicleName() {
    return mVehicleName;
  }

  @NonNull
  public static DialogDelivery4hIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDelivery4hIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDelivery4hIntroBinding>inflateInternal(inflater, R.layout.dialog_delivery_4h_intro, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view comes back detached and without parent layout parameters.
   */
  @NonNull
  public static DialogDelivery4hIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDelivery4hIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDelivery4hIntroBinding>inflateInternal(inflater, R.layout.dialog_delivery_4h_intro, null, false, component);
  }

  public static DialogDelivery4hIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of a dialog_delivery_4h_intro layout.
   */
  @Deprecated
  public static DialogDelivery4hIntroBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDelivery4hIntroBinding)bind(component, view, R.layout.dialog_delivery_4h_intro);
  }
}
