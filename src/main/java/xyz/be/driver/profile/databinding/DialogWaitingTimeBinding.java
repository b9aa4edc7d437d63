/*
 * Typed binding for the dialog_waiting_time layout, holding its close button, service RecyclerView
 * and title view with no bindable variables. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.dialog_waiting_time, and every bind overload
 * reaches ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import xyz.be.driver.profile.R;

public abstract class DialogWaitingTimeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are kept as passed; the concrete binding takes them from its bindings array.
   */
  public DialogWaitingTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, RecyclerView rvService, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.rvService = rvService;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the views are added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static DialogWaitingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWaitingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWaitingTimeBinding>inflateInternal(inflater, R.layout.dialog_waiting_time, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the returned root is detached.
   */
  @NonNull
  public static DialogWaitingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWaitingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWaitingTimeBinding>inflateInternal(inflater, R.layout.dialog_waiting_time, null, false, component);
  }

  /**
   * The view must be the root of a dialog_waiting_time layout for the cast in the two-argument
   * bind to hold.
   */
  public static DialogWaitingTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWaitingTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWaitingTimeBinding)bind(component, view, R.layout.dialog_waiting_time);
  }
}
