/*
 * Holds typed references to the views of the dialog_food_confirm_changed_payment layout: two
 * buttons, a nested ConstraintLayout, twenty text views and two plain views, so callers need no
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * resolves each id in a fixed order and constructs the binding only when every id is found. After
 * construction the binding does not change: all fields are final and point into the one tree whose
 * root getRoot returns. Callers that inflated the layout some other way can call bind directly on
 * its root.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; one instance wraps
 * exactly one inflated tree.
 */
public final class DialogFoodConfirmChangedPaymentBinding implements ViewBinding {
  /**
   * The top of the bound tree, the same object bind received, narrowed to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * A ConstraintLayout nested below the root and found by lookup; it is a separate object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout ctlFee;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * Each value text view is paired with a separate title text view, and bind requires both, so a
   * layout that drops either half of a pair fails to bind.
   */
  @NonNull
  public final AppCompatTextView tvDoorstepFee;

  @NonNull
  public final AppCompatTextView tvDoorstepFeeTitle;

  @NonNull
  public final AppCompatTextView tvExtraFee;

  @NonNull
  public final AppCompatTextView tvExtraFeeTitle;

  @NonNull
  public final AppCompatTextView tvFinalCash;

  @NonNull
  public final AppCompatTextView tvFinalCashTitle;

  @NonNull
  public final AppCompatTextView tvFoodFee;

  @NonNull
  public final AppCompatTextView tvFoodFeeTitle;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvPaymentMethodTitle;

  @NonNull
  public final AppCompatTextView tvShippingFee;

  @NonNull
  public final AppCompatTextView tvShippingFeeTitle;

  @NonNull
  public final AppCompatTextView tvSmallOrderFee;

  @NonNull
  public final AppCompatTextView tvSmallOrderFeeTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTollFee;

  @NonNull
  public final AppCompatTextView tvTollFeeTitle;

  /**
   * Typed only as View, so bind needs the id to exist but accepts any view class for it.
   */
  @NonNull
  public final View vLineDivider;

  @NonNull
  public final View vLinePaymentMethod;

  /**
   * Stores the references without checking them, because the NonNull annotations are not enforced
   * at runtime; bind is the path that makes sure every field is set.
   */
  public DialogFoodConfirmChangedPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk,
      @NonNull ConstraintLayout ctlFee, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvDoorstepFee, @NonNull AppCompatTextView tvDoorstepFeeTitle,
      @NonNull AppCompatTextView tvExtraFee, @NonNull AppCompatTextView tvExtraFeeTitle,
      @NonNull AppCompatTextView tvFinalCash, @NonNull AppCompatTextView tvFinalCashTitle,
      @NonNull AppCompatTextView tvFoodFee, @NonNull AppCompatTextView tvFoodFeeTitle,
      @NonNull AppCompatTextView tvPaymentMethod, @NonNull AppCompatTextView tvPaymentMethodTitle,
      @NonNull AppCompatTextView tvShippingFee, @NonNull AppCompatTextView tvShippingFeeTitle,
      @NonNull AppCompatTextView tvSmallOrderFee, @NonNull AppCompatTextView tvSmallOrderFeeTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTollFee,
      @NonNull AppCompatTextView tvTollFeeTitle, @NonNull View vLineDivider,
      @NonNull View vLinePaymentMethod) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ctlFee = ctlFee;
    this.tvDescription = tvDescription;
    this.tvDoorstepFee = tvDoorstepFee;
    this.tvDoorstepFeeTitle = tvDoorstepFeeTitle;
    this.tvExtraFee = tvExtraFee;
    this.tvExtraFeeTitle = tvExtraFeeTitle;
    this.tvFinalCash = tvFinalCash;
    this.tvFinalCashTitle = tvFinalCashTitle;
    this.tvFoodFee = tvFoodFee;
    this.tvFoodFeeTitle = tvFoodFeeTitle;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvShippingFee = tvShippingFee;
    this.tvShippingFeeTitle = tvShippingFeeTitle;
    this.tvSmallOrderFee = tvSmallOrderFee;
    this.tvSmallOrderFeeTitle = tvSmallOrderFeeTitle;
    this.tvTitle = tvTitle;
    this.tvTollFee = tvTollFee;
    this.tvTollFeeTitle = tvTollFeeTitle;
    this.vLineDivider = vLineDivider;
    this.vLinePaymentMethod = vLinePaymentMethod;
  }

  /**
   * Narrows the ViewBinding return type so callers get a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFoodConfirmChangedPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFoodConfirmChangedPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching; LayoutInflater then uses a given parent only to create
    // fitting layout params for the root. With true it would return the parent instead, and bind
    // would then receive the wrong view, so attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_food_confirm_changed_payment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFoodConfirmChangedPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed; control cannot fall out of the block normally, because the block
    // ends in a return.
    missingId: {
      // Lookup order decides which id is reported: if btnOk and tvTitle were both absent, the
      // search would stop at btnOk and only btnOk would appear in the message.
      id = R.id.btnCancel;
      // findChildViewById searches below the root, and its generic result is cast on assignment,
      // so a view with this id but of another class throws ClassCastException instead of being
      // reported as missing.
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

      id = R.id.tv_doorstep_fee;
      AppCompatTextView tvDoorstepFee = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorstepFee == null) {
        break missingId;
      }

      id = R.id.tv_doorstep_fee_title;
      AppCompatTextView tvDoorstepFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorstepFeeTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_food_fee;
      AppCompatTextView tvFoodFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodFee == null) {
        break missingId;
      }

      id = R.id.tv_food_fee_title;
      AppCompatTextView tvFoodFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodFeeTitle == null) {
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

      id = R.id.tv_shipping_fee;
      AppCompatTextView tvShippingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingFee == null) {
        break missingId;
      }

      id = R.id.tv_shipping_fee_title;
      AppCompatTextView tvShippingFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_small_order_fee;
      AppCompatTextView tvSmallOrderFee = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallOrderFee == null) {
        break missingId;
      }

      id = R.id.tv_small_order_fee_title;
      AppCompatTextView tvSmallOrderFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallOrderFeeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toll_fee;
      AppCompatTextView tvTollFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTollFee == null) {
        break missingId;
      }

      id = R.id.tv_toll_fee_title;
      AppCompatTextView tvTollFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTollFeeTitle == null) {
        break missingId;
      }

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

      // Only reached when every lookup succeeded; the root is then cast to ConstraintLayout, which
      // throws ClassCastException if the layout's top element is another type.
      return new DialogFoodConfirmChangedPaymentBinding((ConstraintLayout) rootView, btnCancel,
          btnOk, ctlFee, tvDescription, tvDoorstepFee, tvDoorstepFeeTitle, tvExtraFee,
          tvExtraFeeTitle, tvFinalCash, tvFinalCashTitle, tvFoodFee, tvFoodFeeTitle, tvPaymentMethod,
          tvPaymentMethodTitle, tvShippingFee, tvShippingFeeTitle, tvSmallOrderFee,
          tvSmallOrderFeeTitle, tvTitle, tvTollFee, tvTollFeeTitle, vLineDivider, vLinePaymentMethod);
    }
    // id holds the last value assigned before the break; getResourceName turns it into
    // package:type/entry form, so the message names the resource rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised inside inflate or bind, so a mismatched layout fails at once rather than at the first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
