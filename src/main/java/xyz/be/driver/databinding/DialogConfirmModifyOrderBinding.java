/*
 * Gives typed, non-null access to the seventeen views of the dialog_confirm_modify_order layout: a
 * ConstraintLayout root plus an app bar, close and confirm controls, a header, a customer name,
 * two note and situation pairs with their headers, a bottom bar, a ContactActionView and two plain
 * views. The inflate overloads inflate that layout and hand it to bind. bind checks the sixteen
 * children in a fixed order and constructs the binding only when every one is present. References
 * are fixed at bind time, so a child swapped into the tree later is not seen through these fields.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import xyz.be.common.customerView.ContactActionView;
import xyz.be.driver.R;

public final class DialogConfirmModifyOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageButton btnClose;

  /**
   * Although named like a button, this view is declared as an AppCompatTextView, so only TextView
   * and View APIs, such as click listeners, apply to it.
   */
  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvNameCustomer;

  @NonNull
  public final AppCompatTextView tvNote1;

  @NonNull
  public final AppCompatTextView tvNote2;

  @NonNull
  public final AppCompatTextView tvSituation1;

  @NonNull
  public final AppCompatTextView tvSituation2;

  @NonNull
  public final AppCompatTextView tvSituationHeader1;

  @NonNull
  public final AppCompatTextView tvSituationHeader2;

  @NonNull
  public final LinearLayoutCompat vBottom;

  /**
   * A custom view from the xyz.be.common.customerView package; bind requires it to be present like
   * any other child.
   */
  @NonNull
  public final ContactActionView vContactAction;

  /**
   * Plain View fields such as this one and viewLine need only an id match, so any view class in
   * the layout satisfies the lookup.
   */
  @NonNull
  public final View vShadow;

  @NonNull
  public final LinearLayoutCompat viewCustomer;

  @NonNull
  public final View viewLine;

  /**
   * The constructor stores the references as given without checking them, so the non-null
   * guarantee holds only for instances built by bind.
   */
  public DialogConfirmModifyOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageButton btnClose,
      @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvNameCustomer, @NonNull AppCompatTextView tvNote1,
      @NonNull AppCompatTextView tvNote2, @NonNull AppCompatTextView tvSituation1,
      @NonNull AppCompatTextView tvSituation2, @NonNull AppCompatTextView tvSituationHeader1,
      @NonNull AppCompatTextView tvSituationHeader2, @NonNull LinearLayoutCompat vBottom,
      @NonNull ContactActionView vContactAction, @NonNull View vShadow,
      @NonNull LinearLayoutCompat viewCustomer, @NonNull View viewLine) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.tvHeader = tvHeader;
    this.tvNameCustomer = tvNameCustomer;
    this.tvNote1 = tvNote1;
    this.tvNote2 = tvNote2;
    this.tvSituation1 = tvSituation1;
    this.tvSituation2 = tvSituation2;
    this.tvSituationHeader1 = tvSituationHeader1;
    this.tvSituationHeader2 = tvSituationHeader2;
    this.vBottom = vBottom;
    this.vContactAction = vContactAction;
    this.vShadow = vShadow;
    this.viewCustomer = viewCustomer;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmModifyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmModifyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent must be non-null when it is
    // true. When it is false, the root is returned detached and can be added elsewhere later.
    View root = inflater.inflate(R.layout.dialog_confirm_modify_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmModifyOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The block is left either by the return, with all sixteen views found, or by a break. The
    // order of the checks decides which id is reported when several are missing: lacking both
    // tv_note_2 and v_shadow reports tv_note_2.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_name_customer;
      AppCompatTextView tvNameCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCustomer == null) {
        break missingId;
      }

      id = R.id.tv_note_1;
      AppCompatTextView tvNote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote1 == null) {
        break missingId;
      }

      id = R.id.tv_note_2;
      AppCompatTextView tvNote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote2 == null) {
        break missingId;
      }

      id = R.id.tv_situation_1;
      AppCompatTextView tvSituation1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSituation1 == null) {
        break missingId;
      }

      id = R.id.tv_situation_2;
      AppCompatTextView tvSituation2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSituation2 == null) {
        break missingId;
      }

      id = R.id.tv_situation_header_1;
      AppCompatTextView tvSituationHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSituationHeader1 == null) {
        break missingId;
      }

      id = R.id.tv_situation_header_2;
      AppCompatTextView tvSituationHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSituationHeader2 == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      LinearLayoutCompat vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // The generic findChildViewById takes its type, ContactActionView, from the assignment. A
      // view with this id but another class fails with ClassCastException instead of reaching the
      // null check.
      id = R.id.v_contact_action;
      ContactActionView vContactAction = ViewBindings.findChildViewById(rootView, id);
      if (vContactAction == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.view_customer;
      LinearLayoutCompat viewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomer == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout. The arguments follow the
      // constructor's parameter order, so adding a view means updating the fields, the constructor
      // and this call together.
      return new DialogConfirmModifyOrderBinding((ConstraintLayout) rootView, appBar, btnClose,
          btnConfirm, tvHeader, tvNameCustomer, tvNote1, tvNote2, tvSituation1, tvSituation2,
          tvSituationHeader1, tvSituationHeader2, vBottom, vContactAction, vShadow, viewCustomer,
          viewLine);
    }
    // Reached only through a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
