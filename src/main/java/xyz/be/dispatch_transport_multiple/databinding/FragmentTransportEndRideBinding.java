/*
 * Declares the binding for the fragment_transport_end_ride layout: a final reference to each view
 * with an id, three bindable variables (end-ride view model, payment method, power view model) and
 * static factories. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Both fall back
 * to DataBindingUtil's default component when none is given. The setters are abstract, so a
 * subclass supplies how each variable is stored and how the views update.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import xyz.be.dispatch_transport_multiple.R;
import xyz.be.dispatch_transport_multiple.end_ride.TransportEndRideViewModel;
import xyz.be.model.PaymentMethod;
import xyz.be.share.online.PowerViewModel;

/**
 * The type callers hold; the object returned by inflate or bind is a concrete subclass that
 * implements the abstract setters.
 */
public abstract class FragmentTransportEndRideBinding extends ViewDataBinding {
  /**
   * The view fields are assigned once in the constructor from the mapped layout and are final, so
   * they keep the same view for the binding's lifetime.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton btnChangeToCash;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final AppCompatButton btnOpenQR;

  @NonNull
  public final FloatingActionButton btnPower;

  @NonNull
  public final AppCompatEditText edtExtraFee;

  @NonNull
  public final LinearLayoutCompat lnlQRAction;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final AppCompatTextView tvExtraFeeDefault;

  @NonNull
  public final AppCompatTextView tvFinalCash;

  @NonNull
  public final AppCompatTextView tvFinalCashTitle;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvPaymentMethodTitle;

  @NonNull
  public final AppCompatTextView tvPromotion;

  @NonNull
  public final AppCompatTextView tvPromotionTitle;

  @NonNull
  public final AppCompatTextView tvTitleReceipt;

  @NonNull
  public final AppCompatTextView tvTollFeeError;

  @NonNull
  public final AppCompatTextView tvTollFeeTitle;

  @NonNull
  public final AppCompatTextView tvTripCosts;

  @NonNull
  public final AppCompatTextView tvTripCostsTitle;

  @NonNull
  public final View vLineDivider;

  @NonNull
  public final ConstraintLayout viewEndTrip;

  @NonNull
  public final LinearLayout viewRemind;

  @NonNull
  public final LinearLayoutCompat viewTollFee;

  /**
   * The getters return these fields as they are, so each reads null until a value has been stored.
   */
  @Bindable
  public TransportEndRideViewModel mViewModel;

  @Bindable
  public PaymentMethod mPaymentMethod;

  @Bindable
  public PowerViewModel mPowerViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and is passed
   * unchanged to ViewDataBinding; the view arguments come from the subclass's mapped bindings.
   */
  public FragmentTransportEndRideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout,
      AppCompatButton btnChangeToCash,
      AppCompatTextView btnDone,
      AppCompatButton btnOpenQR,
      FloatingActionButton btnPower,
      AppCompatEditText edtExtraFee,
      LinearLayoutCompat lnlQRAction,
      NestedScrollView scrollViewContent,
      AppCompatTextView tvExtraFeeDefault,
      AppCompatTextView tvFinalCash,
      AppCompatTextView tvFinalCashTitle,
      AppCompatTextView tvPaymentMethod,
      AppCompatTextView tvPaymentMethodTitle,
      AppCompatTextView tvPromotion,
      AppCompatTextView tvPromotionTitle,
      AppCompatTextView tvTitleReceipt,
      AppCompatTextView tvTollFeeError,
      AppCompatTextView tvTollFeeTitle,
      AppCompatTextView tvTripCosts,
      AppCompatTextView tvTripCostsTitle, View vLineDivider,
      ConstraintLayout viewEndTrip, LinearLayout viewRemind,
      LinearLayoutCompat viewTollFee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnChangeToCash = btnChangeToCash;
    this.btnDone = btnDone;
    this.btnOpenQR = btnOpenQR;
    this.btnPower = btnPower;
    this.edtExtraFee = edtExtraFee;
    this.lnlQRAction = lnlQRAction;
    this.scrollViewContent = scrollViewContent;
    this.tvExtraFeeDefault = tvExtraFeeDefault;
    this.tvFinalCash = tvFinalCash;
    this.tvFinalCashTitle = tvFinalCashTitle;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvPromotion = tvPromotion;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvTitleReceipt = tvTitleReceipt;
    this.tvTollFeeError = tvTollFeeError;
    this.tvTollFeeTitle = tvTollFeeTitle;
    this.tvTripCosts = tvTripCosts;
    this.tvTripCostsTitle = tvTripCostsTitle;
    this.vLineDivider = vLineDivider;
    this.viewEndTrip = viewEndTrip;
    this.viewRemind = viewRemind;
    this.viewTollFee = viewTollFee;
  }

  /**
   * Implemented by the concrete binding; null is allowed.
   */
  public abstract void setViewModel(@Nullable TransportEndRideViewModel viewModel);

  @Nullable
  public TransportEndRideViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPaymentMethod(@Nullable PaymentMethod paymentMethod);

  @Nullable
  public PaymentMethod getPaymentMethod() {
    return mPaymentMethod;
  }

  public abstract void setPowerViewModel(@Nullable PowerViewModel powerViewModel);

  @Nullable
  public PowerViewModel getPowerViewModel() {
    return mPowerViewModel;
  }

  /**
   * Uses DataBindingUtil's default component; root and attachToRoot behave as in
   * LayoutInflater.inflate, with root supplying layout params.
   */
  @NonNull
  public static FragmentTransportEndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no parent layout params.
   */
  @NonNull
  public static FragmentTransportEndRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking an explicit component; inflateInternal inflates
   * R.layout.fragment_transport_end_ride and returns its binding.
   */
  @NonNull
  @Deprecated
  public static FragmentTransportEndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransportEndRideBinding>inflateInternal(inflater, R.layout.fragment_transport_end_ride, root, attachToRoot, component);
  }

  /**
   * Same as the overload above, with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentTransportEndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransportEndRideBinding>inflateInternal(inflater, R.layout.fragment_transport_end_ride, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentTransportEndRideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransportEndRideBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding by the layout id fragment_transport_end_ride, and
    // the cast narrows the result to this type.
    return (FragmentTransportEndRideBinding)bind(component, view, R.layout.fragment_transport_end_ride);
  }
}
