/*
 * Gives typed entry points for inflating or binding the dialog_before_end_trip_home_dispatch
 * layout through the data binding library. The public overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding. The class holds no view fields, so callers reach the layout only
 * through getRoot().
 */
package xyz.be.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.home.R;

public abstract class DialogBeforeEndTripHomeDispatchBinding extends ViewDataBinding {
  /**
   * Inflates with an explicit parent: attachToRoot true adds the view to root, while false only
   * uses root for layout params.
   */
  @NonNull
  public static DialogBeforeEndTripHomeDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and leaves the view detached, so no parent layout params are applied.
   */
  @NonNull
  public static DialogBeforeEndTripHomeDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static DialogBeforeEndTripHomeDispatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBeforeEndTripHomeDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBeforeEndTripHomeDispatchBinding>inflateInternal(inflater, R.layout.dialog_before_end_trip_home_dispatch, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBeforeEndTripHomeDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBeforeEndTripHomeDispatchBinding>inflateInternal(inflater, R.layout.dialog_before_end_trip_home_dispatch, null, false, component);
  }

  @Deprecated
  public static DialogBeforeEndTripHomeDispatchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogBeforeEndTripHomeDispatchBinding)bind(component, view, R.layout.dialog_before_end_trip_home_dispatch);
  }

  public DialogBeforeEndTripHomeDispatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
