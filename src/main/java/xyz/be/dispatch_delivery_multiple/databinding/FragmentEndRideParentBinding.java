/*
 * Holds typed references to the views of the fragment_end_ride_parent layout: a scroll view, text
 * views, a divider and two containers. It also holds a bindable Fare4hInformation variable, whose
 * setter a subclass must implement. The static inflate methods create that layout through
 * ViewDataBinding.inflateInternal. The bind methods wrap a view that is already inflated.
 * Overloads that take no component use DataBindingUtil's default component.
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
import xyz.be.model.Fare4hInformation;

public abstract class FragmentEndRideParentBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final AppCompatTextView tvCodHasBeenCollected;

  @NonNull
  public final AppCompatTextView tvCodHasBeenCollectedTitle;

  @NonNull
  public final AppCompatTextView tvCodNeedsToBeCollected;

  @NonNull
  public final AppCompatTextView tvCodNeedsToBeCollectedTitle;

  @NonNull
  public final AppCompatTextView tvCollected;

  @NonNull
  public final AppCompatTextView tvCollectedTitle;

  @NonNull
  public final AppCompatTextView tvMoneyInCash;

  @NonNull
  public final AppCompatTextView tvMoneyInCashTitle;

  @NonNull
  public final AppCompatTextView tvPaymentDetail;

  @NonNull
  public final AppCompatTextView tvRefund;

  @NonNull
  public final AppCompatTextView tvRefundTitle;

  @NonNull
  public final AppCompatTextView tvSuccessfulDeliveryTitle;

  @NonNull
  public final AppCompatTextView tvTotalReceive;

  @NonNull
  public final AppCompatTextView tvTotalReceiveTitle;

  @NonNull
  public final View vLineDivider;

  @NonNull
  public final ConstraintLayout viewCod;

  @NonNull
  public final ConstraintLayout viewContent;

  @Bindable
  public Fare4hInformation mFare4hInformation;

  /**
   * A subclass passes in the views it has mapped from the layout, along with the number of
   * observable fields it watches, which goes to ViewDataBinding.
   */
  public FragmentEndRideParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollViewContent, AppCompatTextView tvCodHasBeenCollected,
      AppCompatTextView tvCodHasBeenCollectedTitle, AppCompatTextView tvCodNeedsToBeCollected,
      AppCompatTextView tvCodNeedsToBeCollectedTitle, AppCompatTextView tvCollected,
      AppCompatTextView tvCollectedTitle, AppCompatTextView tvMoneyInCash,
      AppCompatTextView tvMoneyInCashTitle, AppCompatTextView tvPaymentDetail,
      AppCompatTextView tvRefund, AppCompatTextView tvRefundTitle,
      AppCompatTextView tvSuccessfulDeliveryTitle, AppCompatTextView tvTotalReceive,
      AppCompatTextView tvTotalReceiveTitle, View vLineDivider, ConstraintLayout viewCod,
      ConstraintLayout viewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollViewContent = scrollViewContent;
    this.tvCodHasBeenCollected = tvCodHasBeenCollected;
    this.tvCodHasBeenCollectedTitle = tvCodHasBeenCollectedTitle;
    this.tvCodNeedsToBeCollected = tvCodNeedsToBeCollected;
    this.tvCodNeedsToBeCollectedTitle = tvCodNeedsToBeCollectedTitle;
    this.tvCollected = tvCollected;
    this.tvCollectedTitle = tvCollectedTitle;
    this.tvMoneyInCash = tvMoneyInCash;
    this.tvMoneyInCashTitle = tvMoneyInCashTitle;
    this.tvPaymentDetail = tvPaymentDetail;
    this.tvRefund = tvRefund;
    this.tvRefundTitle = tvRefundTitle;
    this.tvSuccessfulDeliveryTitle = tvSuccessfulDeliveryTitle;
    this.tvTotalReceive = tvTotalReceive;
    this.tvTotalReceiveTitle = tvTotalReceiveTitle;
    this.vLineDivider = vLineDivider;
    this.viewCod = viewCod;
    this.viewContent = viewContent;
  }

  /**
   * Declared here so that callers holding this base type can supply the fare data without knowing
   * the subclass.
   */
  public abstract void setFare4hInformation(@Nullable Fare4hInformation fare4hInformation);

  @Nullable
  public Fare4hInformation getFare4hInformation() {
    return mFare4hInformation;
  }

  @NonNull
  public static FragmentEndRideParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEndRideParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEndRideParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent lets the inflater apply the root element's layout params; attachToRoot
    // decides whether the new view is also added to that parent.
    return ViewDataBinding.<FragmentEndRideParentBinding>inflateInternal(inflater, R.layout.fragment_end_ride_parent, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEndRideParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflater cannot apply the root element's layout params, and the view
    // stays detached.
    return ViewDataBinding.<FragmentEndRideParentBinding>inflateInternal(inflater, R.layout.fragment_end_ride_parent, null, false, component);
  }

  /**
   * The view must be the root of a fragment_end_ride_parent layout; the default component is
   * supplied here.
   */
  public static FragmentEndRideParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEndRideParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call looks up or creates the binding for this layout id, and the cast narrows
    // it to this type.
    return (FragmentEndRideParentBinding)bind(component, view, R.layout.fragment_end_ride_parent);
  }
}
