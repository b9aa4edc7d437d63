/*
 * Gives typed access to the five views of the item_contract layout, and provides the static
 * factories that create or attach the binding. Each bind or inflate overload without a component
 * argument fetches DataBindingUtil's default component. It then forwards to the deprecated
 * overload that takes one, which calls ViewDataBinding's bind or inflateInternal with
 * R.layout.item_contract and casts the result. The constructor does no lookup of its own and only
 * stores the view references a subclass resolved and passed in.
 */
package xyz.be.driver.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.driver.profile.R;

public abstract class ItemContractBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The view arguments arrive already cast by the caller. _localFieldCount goes straight to
   * ViewDataBinding, and the shown subclass passes 0 because it observes no fields.
   */
  public ItemContractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutMain, View line, AppCompatTextView tvDate, AppCompatTextView tvStatus,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMain = layoutMain;
    this.line = line;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  public static ItemContractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContractBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when R.layout.item_contract resolves to a subclass of
    // ItemContractBinding. Any other result would throw ClassCastException here.
    return (ItemContractBinding)bind(component, view, R.layout.item_contract);
  }

  @NonNull
  public static ItemContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the new view even when attachToRoot is false. With
    // attachToRoot true, the view is also added to root.
    return (ItemContractBinding)inflateInternal(inflater, R.layout.item_contract, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false give a view with no parent and no layout params from a container.
    return (ItemContractBinding)inflateInternal(inflater, R.layout.item_contract, null, false, component);
  }
}
