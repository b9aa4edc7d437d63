/*
 * Gives typed access to the content_fare layout: a ConstraintLayout root with twenty-two required
 * descendants, which are grouped containers, image views, text views and plain views. Both inflate
 * methods inflate the layout and call bind. bind finds each descendant by id in a fixed order and
 * aborts on the first one missing, naming its resource in a NullPointerException. A successful
 * bind fills every field, with viewFare set to the root itself rather than to a looked-up child.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ContentFareBinding implements ViewBinding {
  /**
   * rootView and viewFare reference the same object, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnInfo;

  @NonNull
  public final ConstraintLayout groupExpanded;

  @NonNull
  public final ConstraintLayout groupFare;

  @NonNull
  public final ConstraintLayout groupPaidByRecipient;

  @NonNull
  public final ConstraintLayout groupReimbursed;

  @NonNull
  public final ConstraintLayout groupSenderMethod;

  @NonNull
  public final ConstraintLayout groupSenderPayment;

  @NonNull
  public final AppCompatImageView imgExpanded;

  /**
   * Declared as a plain View, so a view of any class under padding_view is accepted. Only its
   * absence makes bind fail.
   */
  @NonNull
  public final View paddingView;

  @NonNull
  public final AppCompatTextView tvPadChargeByCash;

  @NonNull
  public final AppCompatTextView tvPadChargeByCashTitle;

  @NonNull
  public final AppCompatTextView tvPaidByRecipient;

  @NonNull
  public final AppCompatTextView tvPaidByRecipientTitle;

  @NonNull
  public final AppCompatTextView tvReimbursed;

  @NonNull
  public final AppCompatTextView tvReimbursedTitle;

  @NonNull
  public final AppCompatTextView tvSenderPayment;

  @NonNull
  public final AppCompatTextView tvSenderPaymentMethod;

  @NonNull
  public final AppCompatTextView tvSenderPaymentMethodTitle;

  @NonNull
  public final AppCompatTextView tvSenderPaymentTitle;

  /**
   * The three divider fields are plain Views too, so their lookups can fail only when the id is
   * missing, never on type.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDividerSenderMethod;

  @NonNull
  public final View vDividerTop;

  /**
   * viewFare is never looked up by id. bind fills it with the root, so it can never be the view
   * reported as missing.
   */
  @NonNull
  public final ConstraintLayout viewFare;

  /**
   * Arguments are positional, and many share a type: eight ConstraintLayouts, ten
   * AppCompatTextViews and four plain Views. Swapping two arguments of the same type still
   * compiles but binds the wrong view. bind passes them in field order.
   */
  public ContentFareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnInfo, @NonNull ConstraintLayout groupExpanded,
      @NonNull ConstraintLayout groupFare, @NonNull ConstraintLayout groupPaidByRecipient,
      @NonNull ConstraintLayout groupReimbursed, @NonNull ConstraintLayout groupSenderMethod,
      @NonNull ConstraintLayout groupSenderPayment, @NonNull AppCompatImageView imgExpanded,
      @NonNull View paddingView, @NonNull AppCompatTextView tvPadChargeByCash,
      @NonNull AppCompatTextView tvPadChargeByCashTitle,
      @NonNull AppCompatTextView tvPaidByRecipient,
      @NonNull AppCompatTextView tvPaidByRecipientTitle, @NonNull AppCompatTextView tvReimbursed,
      @NonNull AppCompatTextView tvReimbursedTitle, @NonNull AppCompatTextView tvSenderPayment,
      @NonNull AppCompatTextView tvSenderPaymentMethod,
      @NonNull AppCompatTextView tvSenderPaymentMethodTitle,
      @NonNull AppCompatTextView tvSenderPaymentTitle, @NonNull View vDivider,
      @NonNull View vDividerSenderMethod, @NonNull View vDividerTop,
      @NonNull ConstraintLayout viewFare) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.groupExpanded = groupExpanded;
    this.groupFare = groupFare;
    this.groupPaidByRecipient = groupPaidByRecipient;
    this.groupReimbursed = groupReimbursed;
    this.groupSenderMethod = groupSenderMethod;
    this.groupSenderPayment = groupSenderPayment;
    this.imgExpanded = imgExpanded;
    this.paddingView = paddingView;
    this.tvPadChargeByCash = tvPadChargeByCash;
    this.tvPadChargeByCashTitle = tvPadChargeByCashTitle;
    this.tvPaidByRecipient = tvPaidByRecipient;
    this.tvPaidByRecipientTitle = tvPaidByRecipientTitle;
    this.tvReimbursed = tvReimbursed;
    this.tvReimbursedTitle = tvReimbursedTitle;
    this.tvSenderPayment = tvSenderPayment;
    this.tvSenderPaymentMethod = tvSenderPaymentMethod;
    this.tvSenderPaymentMethodTitle = tvSenderPaymentMethodTitle;
    this.tvSenderPaymentTitle = tvSenderPaymentTitle;
    this.vDivider = vDivider;
    this.vDividerSenderMethod = vDividerSenderMethod;
    this.vDividerTop = vDividerTop;
    this.viewFare = viewFare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the caller must
    // supply params when it later adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but the view is not attached yet. The add below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFareBinding bind(@NonNull View rootView) {
    // id is updated before each of the twenty-two lookups, so a break leaves it naming the first
    // missing view. Views found before that point are dropped.
    int id;
    missingId: {
      id = R.id.btn_info;
      AppCompatImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.group_expanded;
      // The declared type drives an unchecked cast on the generic result. A view of another class
      // under group_expanded throws ClassCastException here rather than returning null.
      ConstraintLayout groupExpanded = ViewBindings.findChildViewById(rootView, id);
      if (groupExpanded == null) {
        break missingId;
      }

      id = R.id.group_fare;
      ConstraintLayout groupFare = ViewBindings.findChildViewById(rootView, id);
      if (groupFare == null) {
        break missingId;
      }

      id = R.id.group_paid_by_recipient;
      ConstraintLayout groupPaidByRecipient = ViewBindings.findChildViewById(rootView, id);
      if (groupPaidByRecipient == null) {
        break missingId;
      }

      id = R.id.group_reimbursed;
      ConstraintLayout groupReimbursed = ViewBindings.findChildViewById(rootView, id);
      if (groupReimbursed == null) {
        break missingId;
      }

      id = R.id.group_sender_method;
      ConstraintLayout groupSenderMethod = ViewBindings.findChildViewById(rootView, id);
      if (groupSenderMethod == null) {
        break missingId;
      }

      id = R.id.group_sender_payment;
      ConstraintLayout groupSenderPayment = ViewBindings.findChildViewById(rootView, id);
      if (groupSenderPayment == null) {
        break missingId;
      }

      id = R.id.img_expanded;
      AppCompatImageView imgExpanded = ViewBindings.findChildViewById(rootView, id);
      if (imgExpanded == null) {
        break missingId;
      }

      id = R.id.padding_view;
      // A plain View target accepts any class, so this check catches only a missing id.
      View paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      id = R.id.tv_pad_charge_by_cash;
      AppCompatTextView tvPadChargeByCash = ViewBindings.findChildViewById(rootView, id);
      if (tvPadChargeByCash == null) {
        break missingId;
      }

      id = R.id.tv_pad_charge_by_cash_title;
      AppCompatTextView tvPadChargeByCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPadChargeByCashTitle == null) {
        break missingId;
      }

      id = R.id.tv_paid_by_recipient;
      AppCompatTextView tvPaidByRecipient = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidByRecipient == null) {
        break missingId;
      }

      id = R.id.tv_paid_by_recipient_title;
      AppCompatTextView tvPaidByRecipientTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidByRecipientTitle == null) {
        break missingId;
      }

      id = R.id.tv_reimbursed;
      AppCompatTextView tvReimbursed = ViewBindings.findChildViewById(rootView, id);
      if (tvReimbursed == null) {
        break missingId;
      }

      id = R.id.tv_reimbursed_title;
      AppCompatTextView tvReimbursedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReimbursedTitle == null) {
        break missingId;
      }

      id = R.id.tv_sender_payment;
      AppCompatTextView tvSenderPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderPayment == null) {
        break missingId;
      }

      id = R.id.tv_sender_payment_method;
      AppCompatTextView tvSenderPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_sender_payment_method_title;
      AppCompatTextView tvSenderPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_sender_payment_title;
      AppCompatTextView tvSenderPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderPaymentTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_divider_sender_method;
      View vDividerSenderMethod = ViewBindings.findChildViewById(rootView, id);
      if (vDividerSenderMethod == null) {
        break missingId;
      }

      id = R.id.v_divider_top;
      View vDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (vDividerTop == null) {
        break missingId;
      }

      // The layout's top view is used directly. If that view is not a ConstraintLayout, this cast
      // throws ClassCastException before the binding is built.
      ConstraintLayout viewFare = (ConstraintLayout) rootView;

      return new ContentFareBinding((ConstraintLayout) rootView, btnInfo, groupExpanded, groupFare,
          groupPaidByRecipient, groupReimbursed, groupSenderMethod, groupSenderPayment,
          imgExpanded, paddingView, tvPadChargeByCash, tvPadChargeByCashTitle, tvPaidByRecipient,
          tvPaidByRecipientTitle, tvReimbursed, tvReimbursedTitle, tvSenderPayment,
          tvSenderPaymentMethod, tvSenderPaymentMethodTitle, tvSenderPaymentTitle, vDivider,
          vDividerSenderMethod, vDividerTop, viewFare);
    }
    // For example, if tv_reimbursed alone is absent, the thirteen lookups before it succeed and id
    // is R.id.tv_reimbursed at the break. The message then reads "Missing required view with ID: "
    // followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
