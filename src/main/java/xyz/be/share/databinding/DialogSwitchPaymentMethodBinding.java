/*
 * Declares the view references and the two bindable variables of the switch-payment-method dialog
 * layout, and the static factories that inflate that layout or bind an existing view to it. Every
 * factory routes through ViewDataBinding with R.layout.dialog_switch_payment_method. A subclass
 * supplies the setters and the code that writes the views.
 */
package xyz.be.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.model.PaymentMethod;
import xyz.be.share.R;
import xyz.be.share.vnpay.confirmation.SwitchPaymentMethodViewModel;

public abstract class DialogSwitchPaymentMethodBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ConstraintLayout ctlFee;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvExtraFee;

  @NonNull
  public final AppCompatTextView tvExtraFeeTitle;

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
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTripCosts;

  @NonNull
  public final AppCompatTextView tvTripCostsTitle;

  @NonNull
  public final View vLineDivider;

  @NonNull
  public final View vLinePaymentMethod;

  /**
   * Read through getPaymentMethod. Only a subclass setter assigns it.
   */
  @Bindable
  public PaymentMethod mPaymentMethod;

  @Bindable
  public SwitchPaymentMethodViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The view arguments are
   * stored unchanged in the final fields.
   */
  public DialogSwitchPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnOk, ConstraintLayout ctlFee,
      AppCompatTextView tvDescription, AppCompatTextView tvExtraFee,
      AppCompatTextView tvExtraFeeTitle, AppCompatTextView tvFinalCash,
      AppCompatTextView tvFinalCashTitle, AppCompatTextView tvPaymentMethod,
      AppCompatTextView tvPaymentMethodTitle, AppCompatTextView tvPromotion,
      AppCompatTextView tvPromotionTitle, AppCompatTextView tvTitle, AppCompatTextView tvTripCosts,
      AppCompatTextView tvTripCostsTitle, View vLineDivider, View vLinePaymentMethod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ctlFee = ctlFee;
    this.tvDescription = tvDescription;
    this.tvExtraFee = tvExtraFee;
    this.tvExtraFeeTitle = tvExtraFeeTitle;
    this.tvFinalCash = tvFinalCash;
    this.tvFinalCashTitle = tvFinalCashTitle;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvPromotion = tvPromotion;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvTitle = tvTitle;
    this.tvTripCosts = tvTripCosts;
    this.tvTripCostsTitle = tvTripCostsTitle;
    this.vLineDivider = vLineDivider;
    this.vLinePaymentMethod = vLinePaymentMethod;
  }

  /**
   * The subclass decides whether a new payment method marks anything dirty or triggers a rebind.
   */
  public abstract void setPaymentMethod(@Nullable PaymentMethod paymentMethod);

  @Nullable
  public PaymentMethod getPaymentMethod() {
    return mPaymentMethod;
  }

  public abstract void setViewModel(@Nullable SwitchPaymentMethodViewModel viewModel);

  @Nullable
  public SwitchPaymentMethodViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. If attachToRoot is true, the inflated layout is added
   * to root.
   */
  @NonNull
  public static DialogSwitchPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSwitchPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with the given component and returns the binding created for it.
    return ViewDataBinding.<DialogSwitchPaymentMethodBinding>inflateInternal(inflater, R.layout.dialog_switch_payment_method, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSwitchPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSwitchPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSwitchPaymentMethodBinding>inflateInternal(inflater, R.layout.dialog_switch_payment_method, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static DialogSwitchPaymentMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSwitchPaymentMethodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_switch_payment_method.
    return (DialogSwitchPaymentMethodBinding)bind(component, view, R.layout.dialog_switch_payment_method);
  }
}
