/*
 * Holds typed references to the views of the fragment_delivery_multiple_end_ride layout and two
 * bindable inputs, a PowerViewModel and a DeliveryEndRideViewModel. The setters are abstract and
 * the subclass implements them. The static inflate and bind methods pass this layout id to
 * ViewDataBinding, which returns the concrete binding. Unlike the 4h end-ride binding, this layout
 * has no included bindings, so the constructor only stores view references.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.dispatch_delivery_multiple.end_ride.DeliveryEndRideViewModel;
import xyz.be.share.online.PowerViewModel;

/**
 * Views are exposed as public final fields, fixed at construction, so callers reach them without
 * findViewById.
 */
public abstract class FragmentDeliveryMultipleEndRideBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final FloatingActionButton btnPower;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final AppCompatTextView tvBeMarketFrom;

  @NonNull
  public final AppCompatTextView tvBeMarketValue;

  @NonNull
  public final AppCompatTextView tvChargesFromSenders;

  @NonNull
  public final AppCompatTextView tvChargesFromSendersTitle;

  @NonNull
  public final AppCompatTextView tvCodHasBeenCollected;

  @NonNull
  public final AppCompatTextView tvCodHasBeenCollectedTitle;

  @NonNull
  public final AppCompatTextView tvCodNeedsToBeCollected;

  @NonNull
  public final AppCompatTextView tvCodNeedsToBeCollectedTitle;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvPaymentMethodTitle;

  @NonNull
  public final AppCompatTextView tvPostage;

  @NonNull
  public final AppCompatTextView tvPostageTitle;

  @NonNull
  public final AppCompatTextView tvPromotion;

  @NonNull
  public final AppCompatTextView tvPromotionTitle;

  @NonNull
  public final AppCompatTextView tvSuccessfulDeliveryTitle;

  /**
   * Typed as plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View vLineDivider;

  @NonNull
  public final ConstraintLayout viewCod;

  @NonNull
  public final ConstraintLayout viewEndTrip;

  /**
   * Set only through setPowerViewModel; the getter returns it as stored.
   */
  @Bindable
  public PowerViewModel mPowerViewModel;

  /**
   * Null until setViewModel is called; the getter may return null.
   */
  @Bindable
  public DeliveryEndRideViewModel mViewModel;

  public FragmentDeliveryMultipleEndRideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, AppCompatTextView btnDone,
      FloatingActionButton btnPower, NestedScrollView scrollViewContent,
      AppCompatTextView tvBeMarketFrom, AppCompatTextView tvBeMarketValue,
      AppCompatTextView tvChargesFromSenders, AppCompatTextView tvChargesFromSendersTitle,
      AppCompatTextView tvCodHasBeenCollected, AppCompatTextView tvCodHasBeenCollectedTitle,
      AppCompatTextView tvCodNeedsToBeCollected, AppCompatTextView tvCodNeedsToBeCollectedTitle,
      AppCompatTextView tvPaymentMethod, AppCompatTextView tvPaymentMethodTitle,
      AppCompatTextView tvPostage, AppCompatTextView tvPostageTitle,
      AppCompatTextView tvPromotion, AppCompatTextView tvPromotionTitle,
      AppCompatTextView tvSuccessfulDeliveryTitle, View vLineDivider, ConstraintLayout viewCod,
      ConstraintLayout viewEndTrip) {
    // _localFieldCount tells the base class how many observable slots to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnDone = btnDone;
    this.btnPower = btnPower;
    this.scrollViewContent = scrollViewContent;
    this.tvBeMarketFrom = tvBeMarketFrom;
    this.tvBeMarketValue = tvBeMarketValue;
    this.tvChargesFromSenders = tvChargesFromSenders;
    this.tvChargesFromSendersTitle = tvChargesFromSendersTitle;
    this.tvCodHasBeenCollected = tvCodHasBeenCollected;
    this.tvCodHasBeenCollectedTitle = tvCodHasBeenCollectedTitle;
    this.tvCodNeedsToBeCollected = tvCodNeedsToBeCollected;
    this.tvCodNeedsToBeCollectedTitle = tvCodNeedsToBeCollectedTitle;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvPostage = tvPostage;
    this.tvPostageTitle = tvPostageTitle;
    this.tvPromotion = tvPromotion;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvSuccessfulDeliveryTitle = tvSuccessfulDeliveryTitle;
    this.vLineDivider = vLineDivider;
    this.viewCod = viewCod;
    this.viewEndTrip = viewEndTrip;
  }

  /**
   * The implementation must store the value and schedule a rebind; writing the field directly
   * leaves the views stale.
   */
  public abstract void setPowerViewModel(@Nullable PowerViewModel powerViewModel);

  @Nullable
  public PowerViewModel getPowerViewModel() {
    return mPowerViewModel;
  }

  /**
   * Passing null is allowed and clears the stored view model.
   */
  public abstract void setViewModel(@Nullable DeliveryEndRideViewModel viewModel);

  @Nullable
  public DeliveryEndRideViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDeliveryMultipleEndRideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, so the caller must attach the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeliveryMultipleEndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent during inflation; parent still supplies
    // layout params when false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeliveryMultipleEndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates this layout and creates its binding in one call through ViewDataBinding.
    return ViewDataBinding.<FragmentDeliveryMultipleEndRideBinding>inflateInternal(inflater, R.layout.fragment_delivery_multiple_end_ride, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDeliveryMultipleEndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params are not resolved against any container.
    return ViewDataBinding.<FragmentDeliveryMultipleEndRideBinding>inflateInternal(inflater, R.layout.fragment_delivery_multiple_end_ride, null, false, component);
  }

  public static FragmentDeliveryMultipleEndRideBinding bind(@NonNull View view) {
    // Binds an already-inflated root of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeliveryMultipleEndRideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding result of the base bind to this layout's binding type.
    return (FragmentDeliveryMultipleEndRideBinding)bind(component, view, R.layout.fragment_delivery_multiple_end_ride);
  }
}
