/*
 * Typed binding for the dialog_delivery_intro layout, holding its close button, banner image,
 * title and message views and no bindable variables. The inflate overloads pass
 * R.layout.dialog_delivery_intro to ViewDataBinding.inflateInternal, and the bind overloads pass
 * it to ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() fills in a missing component.
 */
package xyz.be.driver.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.driver.profile.R;

public abstract class DialogDeliveryIntroBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are stored as passed; the concrete binding supplies them from its bindings array.
   */
  public DialogDeliveryIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, AppCompatImageView ivBanner, TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.ivBanner = ivBanner;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated views.
   */
  @NonNull
  public static DialogDeliveryIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeliveryIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeliveryIntroBinding>inflateInternal(inflater, R.layout.dialog_delivery_intro, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached.
   */
  @NonNull
  public static DialogDeliveryIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeliveryIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeliveryIntroBinding>inflateInternal(inflater, R.layout.dialog_delivery_intro, null, false, component);
  }

  /**
   * The view must be the root of a dialog_delivery_intro layout for the cast in the two-argument
   * bind to hold.
   */
  public static DialogDeliveryIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeliveryIntroBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDeliveryIntroBinding)bind(component, view, R.layout.dialog_delivery_intro);
  }
}
