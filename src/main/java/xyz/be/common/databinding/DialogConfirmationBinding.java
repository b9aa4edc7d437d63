/*
 * Data-binding base for the dialog_confirmation layout, holding its six views as final fields. The
 * static bind and inflate methods run through ViewDataBinding and DataBindingUtil with the layout
 * id, then cast the result to this type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and a subclass supplies the views through the
 * constructor.
 */
package xyz.be.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.common.R;

/**
 * Binding for the dialog_confirmation layout: title, message, two support links and the two
 * answer buttons.
 */
public abstract class DialogConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancelResponse;

  @NonNull
  public final AppCompatButton btnOkResponse;

  @NonNull
  public final AppCompatTextView tvLink1;

  @NonNull
  public final AppCompatTextView tvLink2;

  @NonNull
  public final AppCompatTextView tvMessageResponse;

  @NonNull
  public final AppCompatTextView tvTitleResponse;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the view arguments
   * are stored as given.
   */
  public DialogConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancelResponse, AppCompatButton btnOkResponse, AppCompatTextView tvLink1,
      AppCompatTextView tvLink2, AppCompatTextView tvMessageResponse,
      AppCompatTextView tvTitleResponse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelResponse = btnCancelResponse;
    this.btnOkResponse = btnOkResponse;
    this.tvLink1 = tvLink1;
    this.tvLink2 = tvLink2;
    this.tvMessageResponse = tvMessageResponse;
    this.tvTitleResponse = tvTitleResponse;
  }

  public static DialogConfirmationBinding bind(@NonNull View view) {
    // Uses the app-wide default component, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view under R.layout.dialog_confirmation; the cast relies on
    // the result having been built for that layout.
    return (DialogConfirmationBinding)bind(component, view, R.layout.dialog_confirmation);
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding. attachToRoot is passed through,
    // so the new view may be added to root directly.
    return (DialogConfirmationBinding)inflateInternal(inflater, R.layout.dialog_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment.
    return (DialogConfirmationBinding)inflateInternal(inflater, R.layout.dialog_confirmation, null, false, component);
  }
}
