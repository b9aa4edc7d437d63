/*
 * Gives the item detail screen typed references to every view of its layout: header, item image
 * and text, quantity buttons, price fields, a list and bottom actions. The inflate overloads build
 * the view tree and pass it to bind. bind walks the required ids in a fixed order and stops at the
 * first one not found. Only when all are present does it cast the root and call the constructor.
 * The instance holds only final fields, so callers read views from it but cannot swap them. Any
 * change to the layout's ids or widget classes must be mirrored in these lookups, fields and
 * constructor parameters.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import xyz.be.driver.R;

public final class ActivityItemDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the view handed to bind, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Despite its name this is a text view, not a button, so only View-level listeners and text
   * methods apply to it.
   */
  @NonNull
  public final AppCompatTextView btnAddItem;

  @NonNull
  public final AppCompatImageButton btnClose;

  /**
   * btnEdit, btnMinus and btnPlus are image views, so clicks must be handled with View-level
   * listeners rather than button features.
   */
  @NonNull
  public final AppCompatImageView btnEdit;

  @NonNull
  public final AppCompatImageView btnMinus;

  @NonNull
  public final AppCompatButton btnOutOfStock;

  @NonNull
  public final AppCompatImageView btnPlus;

  @NonNull
  public final AppCompatButton btnUpdateItem;

  /**
   * An editable field; its text is whatever the user typed, and nothing in the binding validates
   * it.
   */
  @NonNull
  public final AppCompatEditText edtNewFee;

  @NonNull
  public final LinearLayoutCompat extraActionView;

  @NonNull
  public final AppCompatImageView imgItemImage;

  @NonNull
  public final ProgressBar prgSpinner;

  /**
   * bind only finds this list; it attaches no adapter, so the list shows nothing until a caller
   * sets one.
   */
  @NonNull
  public final RecyclerView recyclerItem;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvDefault;

  @NonNull
  public final AppCompatTextView tvItemDetail;

  @NonNull
  public final AppCompatTextView tvItemName;

  @NonNull
  public final AppCompatTextView tvOldPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvQuantity;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  @NonNull
  public final LinearLayoutCompat vBottom;

  /**
   * Held as a plain View, so bind checks only that a view with this id exists, not its class.
   */
  @NonNull
  public final View vShadow;

  @NonNull
  public final CardView viewImage;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout viewItem;

  @NonNull
  public final LinearLayoutCompat viewLoading;

  @NonNull
  public final LinearLayoutCompat viewNewPrice;

  /**
   * Parameter order must match the call in bind. Many neighbouring parameters share a type, such
   * as the six text views from tvItemDetail to tvTotalPrice, so swapping two of them would still
   * compile but bind the wrong views.
   */
  public ActivityItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatTextView btnAddItem,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatImageView btnEdit,
      @NonNull AppCompatImageView btnMinus, @NonNull AppCompatButton btnOutOfStock,
      @NonNull AppCompatImageView btnPlus, @NonNull AppCompatButton btnUpdateItem,
      @NonNull AppCompatEditText edtNewFee, @NonNull LinearLayoutCompat extraActionView,
      @NonNull AppCompatImageView imgItemImage, @NonNull ProgressBar prgSpinner,
      @NonNull RecyclerView recyclerItem, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvDefault, @NonNull AppCompatTextView tvItemDetail,
      @NonNull AppCompatTextView tvItemName, @NonNull AppCompatTextView tvOldPrice,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvQuantity,
      @NonNull AppCompatTextView tvTotalPrice, @NonNull LinearLayoutCompat vBottom,
      @NonNull View vShadow, @NonNull CardView viewImage, @NonNull ConstraintLayout viewItem,
      @NonNull LinearLayoutCompat viewLoading, @NonNull LinearLayoutCompat viewNewPrice) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAddItem = btnAddItem;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.btnMinus = btnMinus;
    this.btnOutOfStock = btnOutOfStock;
    this.btnPlus = btnPlus;
    this.btnUpdateItem = btnUpdateItem;
    this.edtNewFee = edtNewFee;
    this.extraActionView = extraActionView;
    this.imgItemImage = imgItemImage;
    this.prgSpinner = prgSpinner;
    this.recyclerItem = recyclerItem;
    this.title = title;
    this.tvDefault = tvDefault;
    this.tvItemDetail = tvItemDetail;
    this.tvItemName = tvItemName;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.tvTotalPrice = tvTotalPrice;
    this.vBottom = vBottom;
    this.vShadow = vShadow;
    this.viewImage = viewImage;
    this.viewItem = viewItem;
    this.viewLoading = viewLoading;
    this.viewNewPrice = viewNewPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's XML layout parameters are not resolved and the returned
    // view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so root is the inflated layout itself; passing parent only lets
    // the inflater build layout parameters for it.
    View root = inflater.inflate(R.layout.activity_item_detail, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent reaches addView on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the view that failed. For
    // example, if both tv_price and v_bottom are missing, tv_price is reported because it comes
    // first. The views already found are dropped, and v_bottom is never searched.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById returns the type of the receiving variable, so a view with this id but a
      // different class throws ClassCastException here rather than reaching the missing-view
      // message.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_add_item;
      AppCompatTextView btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      AppCompatImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      AppCompatImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_out_of_stock;
      AppCompatButton btnOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (btnOutOfStock == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      AppCompatImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnUpdateItem;
      AppCompatButton btnUpdateItem = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateItem == null) {
        break missingId;
      }

      id = R.id.edtNewFee;
      AppCompatEditText edtNewFee = ViewBindings.findChildViewById(rootView, id);
      if (edtNewFee == null) {
        break missingId;
      }

      id = R.id.extra_action_view;
      LinearLayoutCompat extraActionView = ViewBindings.findChildViewById(rootView, id);
      if (extraActionView == null) {
        break missingId;
      }

      id = R.id.img_item_image;
      AppCompatImageView imgItemImage = ViewBindings.findChildViewById(rootView, id);
      if (imgItemImage == null) {
        break missingId;
      }

      id = R.id.prg_spinner;
      ProgressBar prgSpinner = ViewBindings.findChildViewById(rootView, id);
      if (prgSpinner == null) {
        break missingId;
      }

      // The lookup succeeds for any RecyclerView with this id, whatever its adapter or layout
      // manager.
      id = R.id.recycler_item;
      RecyclerView recyclerItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItem == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      AppCompatTextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_item_detail;
      AppCompatTextView tvItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDetail == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      AppCompatTextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      AppCompatTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      AppCompatTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      LinearLayoutCompat vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Any view class satisfies this lookup, since the target type is View itself.
      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.view_image;
      CardView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = R.id.view_item;
      ConstraintLayout viewItem = ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LinearLayoutCompat viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_new_price;
      LinearLayoutCompat viewNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewNewPrice == null) {
        break missingId;
      }

      // Every argument here was found non-null. The root is cast only at this point, so a wrong
      // root type is reported only after all child lookups succeed.
      return new ActivityItemDetailBinding((ConstraintLayout) rootView, appBar, btnAddItem, btnClose,
          btnEdit, btnMinus, btnOutOfStock, btnPlus, btnUpdateItem, edtNewFee, extraActionView,
          imgItemImage, prgSpinner, recyclerItem, title, tvDefault, tvItemDetail, tvItemName,
          tvOldPrice, tvPrice, tvQuantity, tvTotalPrice, vBottom, vShadow, viewImage, viewItem,
          viewLoading, viewNewPrice);
    }
    // Reached only through a break, since the successful path returns above; id is therefore the
    // constant assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
