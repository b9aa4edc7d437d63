/*
 * Data-binding base for layout_transport_contact. It keeps the three buttons, the unread-count
 * text and the inner LinearLayout as fields, plus a customerInformation variable whose setter a
 * subclass supplies. inflate and bind go through DataBindingUtil with the layout id.
 */
package xyz.be.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.common.R;
import xyz.be.model.CustomerInformation;

/**
 * Binding for the layout_transport_contact layout: the chat, call and free-call buttons with the
 * unread-message count, bound to a customerInformation variable.
 */
public abstract class LayoutTransportContactBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnCall;

  @NonNull
  public final AppCompatImageButton btnCallFree;

  @NonNull
  public final AppCompatImageButton btnSms;

  @NonNull
  public final AppCompatTextView tvCountMessageStatus;

  @NonNull
  public final LinearLayout view;

  /**
   * Written by the subclass's setter; getCustomerInformation returns it as last set, or null
   * before any set.
   */
  @Nullable
  protected CustomerInformation mCustomerInformation;

  protected LayoutTransportContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnCall, AppCompatImageButton btnCallFree, AppCompatImageButton btnSms,
      AppCompatTextView tvCountMessageStatus, LinearLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.btnCallFree = btnCallFree;
    this.btnSms = btnSms;
    this.tvCountMessageStatus = tvCountMessageStatus;
    this.view = view;
  }

  public abstract void setCustomerInformation(@Nullable CustomerInformation customerInformation);

  @Nullable
  public CustomerInformation getCustomerInformation() {
    return mCustomerInformation;
  }

  @NonNull
  public static LayoutTransportContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the binding class for the layout id; with attachToRoot true, the new
    // view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.layout_transport_contact, root, attachToRoot);
  }

  public static LayoutTransportContactBinding bind(@NonNull View view) {
    // If the view already has a binding attached, that binding is returned rather than a second
    // one being made.
    return DataBindingUtil.bind(view);
  }
}
