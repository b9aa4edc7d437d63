/*
 * Holds typed references to the views of the fragment_delivery_4h_end_ride layout and three
 * bindable inputs: a PowerViewModel, an end-ride flag and a Delivery4hEndRideViewModel. The
 * setters are abstract, and the Impl subclass supplies them. The static inflate and bind methods
 * hand the layout id to ViewDataBinding, which builds the concrete binding. The two included
 * layouts come in as nested bindings and are registered as contained, so they rebind together with
 * this one.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.dispatch_delivery_multiple.end_ride.Delivery4hEndRideViewModel;
import xyz.be.share.online.PowerViewModel;

/**
 * Callers get instances only through inflate or bind, which pick the concrete subclass for this
 * layout.
 */
public abstract class FragmentDelivery4hEndRideBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final FloatingActionButton btnPower;

  @NonNull
  public final FragmentEndRideChildBinding viewEndChild;

  @NonNull
  public final FragmentEndRideParentBinding viewEndParent;

  @NonNull
  public final ConstraintLayout viewEndTrip;

  /**
   * Last value given to setPowerViewModel; it is read when bindings run, not when it is set.
   */
  @Bindable
  public PowerViewModel mPowerViewModel;

  /**
   * Defaults to false until setEndRideRequired is called.
   */
  @Bindable
  public boolean mEndRideRequired;

  @Bindable
  public Delivery4hEndRideViewModel mViewModel;

  public FragmentDelivery4hEndRideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, AppCompatTextView btnDone,
      FloatingActionButton btnPower, FragmentEndRideChildBinding viewEndChild,
      FragmentEndRideParentBinding viewEndParent, ConstraintLayout viewEndTrip) {
    // _localFieldCount is the number of observable slots the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnDone = btnDone;
    this.btnPower = btnPower;
    this.viewEndChild = viewEndChild;
    // Marks the included binding as contained in this one, so its rebind requests go through this
    // binding.
    setContainedBinding(this.viewEndChild);
    this.viewEndParent = viewEndParent;
    setContainedBinding(this.viewEndParent);
    this.viewEndTrip = viewEndTrip;
  }

  /**
   * The implementation must store the value, mark it dirty and schedule a rebind; assigning the
   * field directly skips the view update.
   */
  public abstract void setPowerViewModel(@Nullable PowerViewModel powerViewModel);

  @Nullable
  public PowerViewModel getPowerViewModel() {
    return mPowerViewModel;
  }

  public abstract void setEndRideRequired(boolean endRideRequired);

  /**
   * Returns the stored flag only; it does not show whether the views already reflect it.
   */
  public boolean getEndRideRequired() {
    return mEndRideRequired;
  }

  public abstract void setViewModel(@Nullable Delivery4hEndRideViewModel viewModel);

  @Nullable
  public Delivery4hEndRideViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDelivery4hEndRideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDelivery4hEndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDelivery4hEndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout and binds it in one step; with attachToParent false the caller must add
    // the root itself.
    return ViewDataBinding.<FragmentDelivery4hEndRideBinding>inflateInternal(inflater, R.layout.fragment_delivery_4h_end_ride, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDelivery4hEndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params are not resolved against any container.
    return ViewDataBinding.<FragmentDelivery4hEndRideBinding>inflateInternal(inflater, R.layout.fragment_delivery_4h_end_ride, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the view must be the root of this layout.
   */
  public static FragmentDelivery4hEndRideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDelivery4hEndRideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is typed ViewDataBinding, so the cast narrows it to this layout's
    // binding.
    return (FragmentDelivery4hEndRideBinding)bind(component, view, R.layout.fragment_delivery_4h_end_ride);
  }
}
