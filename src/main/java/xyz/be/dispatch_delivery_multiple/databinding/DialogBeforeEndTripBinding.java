/*
 * Gives typed access to the dialog_before_end_trip layout through the AndroidX ViewDataBinding
 * base class. Every static factory ends in one of two base calls. bind wraps a view tree that
 * already exists, and inflateInternal builds a new one; both are passed this layout id and a
 * binding component. The shorter overloads fill in DataBindingUtil's default component. The class
 * declares no child view fields, so callers reach the tree only through the inherited getRoot.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;

public abstract class DialogBeforeEndTripBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to the base class, which sizes its observable-field
   * listener slots from it; the Impl subclass passes zero.
   */
  public DialogBeforeEndTripBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogBeforeEndTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBeforeEndTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBeforeEndTripBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_before_end_trip, the layout id
    // the base bind is given here.
    return (DialogBeforeEndTripBinding)bind(component, view, R.layout.dialog_before_end_trip);
  }

  @Deprecated
  @NonNull
  public static DialogBeforeEndTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogBeforeEndTripBinding)inflateInternal(inflater, R.layout.dialog_before_end_trip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBeforeEndTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBeforeEndTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root detached, with no layout
    // params taken from a parent.
    return (DialogBeforeEndTripBinding)inflateInternal(inflater, R.layout.dialog_before_end_trip, null, false, component);
  }
}
