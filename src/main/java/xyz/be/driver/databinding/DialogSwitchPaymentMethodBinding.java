/*
 * Gives typed access to the dialog_switch_payment_method layout: a FrameLayout root, two buttons,
 * a ConstraintLayout, fourteen text views (twelve of them named as value and title pairs) and two
 * plain views. Inflation and binding happen in one pass: inflate builds the tree and bind resolves
 * all nineteen children before constructing the object. Any absent child aborts binding with a
 * NullPointerException that names it. As a result, a layout edit that removes or renames one of
 * these IDs fails on the first bind rather than when the field is first used.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogSwitchPaymentMethodBinding implements ViewBinding {
  /**
   * Assigned from bind's argument after a FrameLayout cast, so the layout's top element has to
   * stay a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * ctlFee is a separate ConstraintLayout found below the root, not the root itself, so it can be
   * shown or hidden on its own.
   */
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
  public final AppCompatTextView tvTipInfo;

  @NonNull
  public final AppCompatTextView tvTipInfoTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTripCosts;

  @NonNull
  public final AppCompatTextView tvTripCostsTitle;

  /**
   * vLineDivider and vLinePaymentMethod are typed as plain View, so bind accepts any view class
   * for them without a cast failure.
   */
  @NonNull
  public final View vLineDivider;

  @NonNull
  public final View vLinePaymentMethod;

  /**
   * Takes the views in the same order bind finds them and stores them unchecked; non-null values
   * are guaranteed only for instances built by bind.
   */
  public DialogSwitchPaymentMethodBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk,
      @NonNull ConstraintLayout ctlFee, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvExtraFee, @NonNull AppCompatTextView tvExtraFeeTitle,
      @NonNull AppCompatTextView tvFinalCash, @NonNull AppCompatTextView tvFinalCashTitle,
      @NonNull AppCompatTextView tvPaymentMethod,
      @NonNull AppCompatTextView tvPaymentMethodTitle, @NonNull AppCompatTextView tvPromotion,
      @NonNull AppCompatTextView tvPromotionTitle, @NonNull AppCompatTextView tvTipInfo,
      @NonNull AppCompatTextView tvTipInfoTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTripCosts, @NonNull AppCompatTextView tvTripCostsTitle,
      @NonNull View vLineDivider, @NonNull View vLinePaymentMethod) {
    this.rootView = rootView;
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
    this.tvTipInfo = tvTipInfo;
    this.tvTipInfoTitle = tvTipInfoTitle;
    this.tvTitle = tvTitle;
    this.tvTripCosts = tvTripCosts;
    this.tvTripCostsTitle = tvTripCostsTitle;
    this.vLineDivider = vLineDivider;
    this.vLinePaymentMethod = vLinePaymentMethod;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attaches nothing, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can produce matching layout params; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_switch_payment_method, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent at this point throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchPaymentMethodBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after any break it identifies the child that was missing.
    int id;
    missingId: {
      // Lookups run in field order from btnCancel to v_line_payment_method; if tv_promotion and
      // tvTitle were both missing, only tv_promotion is reported because the block exits at the
      // first null.
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ctlFee;
      ConstraintLayout ctlFee = ViewBindings.findChildViewById(rootView, id);
      if (ctlFee == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // From here most resource IDs are snake_case while the fields are camelCase, so tvExtraFee
      // is found under tv_extra_fee; a rename must change the R.id name used in this lookup.
      id = R.id.tv_extra_fee;
      AppCompatTextView tvExtraFee = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraFee == null) {
        break missingId;
      }

      id = R.id.tv_extra_fee_title;
      AppCompatTextView tvExtraFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_final_cash;
      AppCompatTextView tvFinalCash = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalCash == null) {
        break missingId;
      }

      id = R.id.tv_final_cash_title;
      AppCompatTextView tvFinalCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalCashTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      AppCompatTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_title;
      AppCompatTextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      AppCompatTextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_promotion_title;
      AppCompatTextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_info;
      AppCompatTextView tvTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipInfo == null) {
        break missingId;
      }

      id = R.id.tv_tip_info_title;
      AppCompatTextView tvTipInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipInfoTitle == null) {
        break missingId;
      }

      // This ID is camelCase again, unlike its neighbours, so the layout must use exactly tvTitle
      // for this view.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trip_costs;
      AppCompatTextView tvTripCosts = ViewBindings.findChildViewById(rootView, id);
      if (tvTripCosts == null) {
        break missingId;
      }

      id = R.id.tv_trip_costs_title;
      AppCompatTextView tvTripCostsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTripCostsTitle == null) {
        break missingId;
      }

      // No subtype is required for this view, so the lookup fails only when the ID is absent.
      id = R.id.v_line_divider;
      View vLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLineDivider == null) {
        break missingId;
      }

      id = R.id.v_line_payment_method;
      View vLinePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (vLinePaymentMethod == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after all nineteen lookups have passed; a
      // different root type then fails with a ClassCastException instead of the missing-ID error.
      return new DialogSwitchPaymentMethodBinding((FrameLayout) rootView, btnCancel, btnOk, ctlFee,
          tvDescription, tvExtraFee, tvExtraFeeTitle, tvFinalCash, tvFinalCashTitle,
          tvPaymentMethod, tvPaymentMethodTitle, tvPromotion, tvPromotionTitle, tvTipInfo,
          tvTipInfoTitle, tvTitle, tvTripCosts, tvTripCostsTitle, vLineDivider, vLinePaymentMethod);
    }
    // Converts the remembered numeric ID to its resource name, so the message states which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
