/*
 * Declares the view references and view model slot for the end-ride child layout, which shows
 * charges, postage, promotion, payment method and cash on delivery rows. Every static inflate and
 * bind method routes to the data binding library with R.layout.fragment_end_ride_child. The
 * library returns a concrete subclass that fills these fields and implements setViewModel. Callers
 * then hand it a Delivery4hEndRideViewModel and can read it back through getViewModel.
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

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.dispatch_delivery_multiple.end_ride.Delivery4hEndRideViewModel;

/**
 * Abstract, so the concrete binding decides how a new view model is applied to the views; this
 * class only holds the references.
 */
public abstract class FragmentEndRideChildBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollViewContent;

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

  @NonNull
  public final View vLineDivider;

  @NonNull
  public final ConstraintLayout viewCod;

  @Bindable
  public Delivery4hEndRideViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track; each
   * view argument is stored as-is in its matching final field.
   */
  public FragmentEndRideChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollViewContent, AppCompatTextView tvChargesFromSenders,
      AppCompatTextView tvChargesFromSendersTitle, AppCompatTextView tvCodHasBeenCollected,
      AppCompatTextView tvCodHasBeenCollectedTitle, AppCompatTextView tvCodNeedsToBeCollected,
      AppCompatTextView tvCodNeedsToBeCollectedTitle, AppCompatTextView tvPaymentMethod,
      AppCompatTextView tvPaymentMethodTitle, AppCompatTextView tvPostage,
      AppCompatTextView tvPostageTitle, AppCompatTextView tvPromotion,
      AppCompatTextView tvPromotionTitle, AppCompatTextView tvSuccessfulDeliveryTitle, View vLineDivider,
      ConstraintLayout viewCod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollViewContent = scrollViewContent;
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
  }

  public abstract void setViewModel(@Nullable Delivery4hEndRideViewModel viewModel);

  @Nullable
  public Delivery4hEndRideViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root
   * as well as returned.
   */
  @NonNull
  public static FragmentEndRideChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEndRideChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEndRideChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, like the overload above, but with the given component
    // instead of the default.
    return ViewDataBinding.<FragmentEndRideChildBinding>inflateInternal(inflater, R.layout.fragment_end_ride_child, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEndRideChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The one overload that takes every inflate option; the others fill in a null parent, false or
    // the default component.
    return ViewDataBinding.<FragmentEndRideChildBinding>inflateInternal(inflater, R.layout.fragment_end_ride_child, root, attachToRoot, component);
  }

  /**
   * Binds to a view already inflated from fragment_end_ride_child, using the default component.
   */
  public static FragmentEndRideChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEndRideChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding for this layout id.
    return (FragmentEndRideChildBinding)bind(component, view, R.layout.fragment_end_ride_child);
  }
}
