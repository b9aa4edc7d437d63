/*
 * Typed handle for the dialog_empty_destination layout: the constructor stores five final view
 * references (a title, a message, two buttons and their container), and static factories inflate
 * or bind that layout. The short overloads add DataBindingUtil's default component and forward to
 * the deprecated ones, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_empty_destination. It has no bindable variable, so views are filled in by code
 * holding the binding.
 */
package xyz.be.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.share.R;

public abstract class DialogEmptyDestinationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancelResponse;

  @NonNull
  public final AppCompatButton btnOkResponse;

  @NonNull
  public final LinearLayoutCompat layoutMain;

  @NonNull
  public final AppCompatTextView tvMessageResponse;

  @NonNull
  public final AppCompatTextView tvTitleResponse;

  /**
   * Views arrive already found and cast by the subclass; each is kept as a final reference for the
   * binding's lifetime.
   */
  public DialogEmptyDestinationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnCancelResponse, AppCompatButton btnOkResponse,
      LinearLayoutCompat layoutMain, AppCompatTextView tvMessageResponse,
      AppCompatTextView tvTitleResponse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelResponse = btnCancelResponse;
    this.btnOkResponse = btnOkResponse;
    this.layoutMain = layoutMain;
    this.tvMessageResponse = tvMessageResponse;
    this.tvTitleResponse = tvTitleResponse;
  }

  @NonNull
  public static DialogEmptyDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEmptyDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are ignored until the caller places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEmptyDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding machinery and returns the typed
    // binding created for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_empty_destination, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogEmptyDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_empty_destination, null, false, component);
  }

  public static DialogEmptyDestinationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEmptyDestinationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from dialog_empty_destination; a view from
    // another layout gives another binding type and fails.
    return (DialogEmptyDestinationBinding)bind(component, view, R.layout.dialog_empty_destination);
  }
}
