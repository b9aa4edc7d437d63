/*
 * Typed handle for the dialog_power layout: the constructor stores final references to a card
 * background, two divider views, a RecyclerView, three SwitchCompat toggles, a text view and a
 * LinearLayoutCompat, plus a bindable PowerViewModel slot. Static inflate and bind factories
 * create or attach the binding: the short overloads add DataBindingUtil's default component and
 * forward to the deprecated ones, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_power. A subclass supplies setViewModel and the rebind logic.
 */
package xyz.be.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import xyz.be.share.R;
import xyz.be.share.online.PowerViewModel;

public abstract class DialogPowerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView backgroundPower;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView rvDestination;

  @NonNull
  public final SwitchCompat switchAutoAcceptRide;

  @NonNull
  public final SwitchCompat switchFavorDestination;

  @NonNull
  public final SwitchCompat switchOnOffLine;

  @NonNull
  public final AppCompatTextView tvRemainingHomeDispatch;

  @NonNull
  public final LinearLayoutCompat viewFavorDestination;

  /**
   * Holds the last model passed to setViewModel; getViewModel returns it and is null until one is
   * set.
   */
  @Bindable
  public PowerViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the nine views arrive
   * already found and cast by the subclass and are each stored once.
   */
  public DialogPowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView backgroundPower, View line, View line1, RecyclerView rvDestination,
      SwitchCompat switchAutoAcceptRide, SwitchCompat switchFavorDestination,
      SwitchCompat switchOnOffLine, AppCompatTextView tvRemainingHomeDispatch,
      LinearLayoutCompat viewFavorDestination) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundPower = backgroundPower;
    this.line = line;
    this.line1 = line1;
    this.rvDestination = rvDestination;
    this.switchAutoAcceptRide = switchAutoAcceptRide;
    this.switchFavorDestination = switchFavorDestination;
    this.switchOnOffLine = switchOnOffLine;
    this.tvRemainingHomeDispatch = tvRemainingHomeDispatch;
    this.viewFavorDestination = viewFavorDestination;
  }

  /**
   * Subclasses decide whether setting the model marks the binding dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable PowerViewModel viewModel);

  @Nullable
  public PowerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; attachToRoot true adds the inflated tree to root, false only
    // uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_power, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are ignored and the tree is returned detached for
    // the caller to place.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_power, null, false, component);
  }

  public static DialogPowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPowerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from dialog_power; a view from another layout
    // yields another binding type and the cast fails.
    return (DialogPowerBinding)bind(component, view, R.layout.dialog_power);
  }
}
