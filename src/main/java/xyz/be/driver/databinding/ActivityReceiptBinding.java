/*
 * Wraps the receipt screen's inflated layout and holds a typed reference to each view the screen
 * needs. The inflate methods build the view tree from R.layout.activity_receipt and hand its root
 * to bind. bind looks up each required child by id in a fixed order and then either constructs the
 * binding or throws, naming the first id it could not find. The root must be a ConstraintLayout,
 * and bind also exposes that same root object as viewDetailDelivery. Every field is final, so a
 * binding keeps the views it was constructed with and never refreshes them.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import xyz.be.driver.R;

public final class ActivityReceiptBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; when built through bind it is the same object as
   * viewDetailDelivery.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout groupExpand;

  @NonNull
  public final AppCompatImageView imgExpanded;

  @NonNull
  public final RecyclerView recyclerOutOfStock;

  @NonNull
  public final RecyclerView recyclerReceipt;

  @NonNull
  public final TextView textNumberDeletedItems;

  @NonNull
  public final TextView tvCOD;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvEditOrder;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPromo;

  @NonNull
  public final TextView tvTotalItem;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  @NonNull
  public final AppCompatTextView tvTotalPriceTitle;

  @NonNull
  public final View vShadow;

  /**
   * Not filled by a child lookup: bind sets it to the root view itself, so any change made through
   * it applies to the whole screen's container.
   */
  @NonNull
  public final ConstraintLayout viewDetailDelivery;

  @NonNull
  public final View viewLineOutOfStock;

  /**
   * Stores the views exactly as passed, without checking them; bind is the path that confirms each
   * one exists before calling this.
   */
  public ActivityReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatImageButton btnClose, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout groupExpand, @NonNull AppCompatImageView imgExpanded,
      @NonNull RecyclerView recyclerOutOfStock, @NonNull RecyclerView recyclerReceipt,
      @NonNull TextView textNumberDeletedItems, @NonNull TextView tvCOD, @NonNull TextView tvCall,
      @NonNull TextView tvEditOrder, @NonNull TextView tvMessage, @NonNull TextView tvNote,
      @NonNull TextView tvPromo, @NonNull TextView tvTotalItem,
      @NonNull AppCompatTextView tvTotalPrice, @NonNull AppCompatTextView tvTotalPriceTitle,
      @NonNull View vShadow, @NonNull ConstraintLayout viewDetailDelivery,
      @NonNull View viewLineOutOfStock) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnClose = btnClose;
    this.clBottom = clBottom;
    this.groupExpand = groupExpand;
    this.imgExpanded = imgExpanded;
    this.recyclerOutOfStock = recyclerOutOfStock;
    this.recyclerReceipt = recyclerReceipt;
    this.textNumberDeletedItems = textNumberDeletedItems;
    this.tvCOD = tvCOD;
    this.tvCall = tvCall;
    this.tvEditOrder = tvEditOrder;
    this.tvMessage = tvMessage;
    this.tvNote = tvNote;
    this.tvPromo = tvPromo;
    this.tvTotalItem = tvTotalItem;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.vShadow = vShadow;
    this.viewDetailDelivery = viewDetailDelivery;
    this.viewLineOutOfStock = viewLineOutOfStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so no container supplies layout
   * params to the inflated root.
   */
  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent can still supply layout params
    // while the returned view is the layout's own root rather than the parent; addView below then
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_receipt, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block straight to the throw below, skipping the
    // constructor call, with id still holding the id that failed.
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if appbar is present
      // but btn_close is absent, id is R.id.btn_close when the block is left, the message names
      // it, and nothing after it is searched.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.group_expand;
      ConstraintLayout groupExpand = ViewBindings.findChildViewById(rootView, id);
      if (groupExpand == null) {
        break missingId;
      }

      id = R.id.img_expanded;
      AppCompatImageView imgExpanded = ViewBindings.findChildViewById(rootView, id);
      if (imgExpanded == null) {
        break missingId;
      }

      id = R.id.recycler_out_of_stock;
      RecyclerView recyclerOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOutOfStock == null) {
        break missingId;
      }

      id = R.id.recycler_receipt;
      RecyclerView recyclerReceipt = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReceipt == null) {
        break missingId;
      }

      id = R.id.text_number_deleted_items;
      TextView textNumberDeletedItems = ViewBindings.findChildViewById(rootView, id);
      if (textNumberDeletedItems == null) {
        break missingId;
      }

      id = R.id.tvCOD;
      TextView tvCOD = ViewBindings.findChildViewById(rootView, id);
      if (tvCOD == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_edit_order;
      TextView tvEditOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvEditOrder == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_promo;
      TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.tv_total_item;
      TextView tvTotalItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalItem == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      AppCompatTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_title;
      AppCompatTextView tvTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // Taken from the root itself instead of searched for. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout, and that happens before
      // view_line_out_of_stock is looked up.
      ConstraintLayout viewDetailDelivery = (ConstraintLayout) rootView;

      id = R.id.view_line_out_of_stock;
      View viewLineOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOutOfStock == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; rootView is passed twice, once as the root
      // and once as viewDetailDelivery.
      return new ActivityReceiptBinding((ConstraintLayout) rootView, appbar, btnClose, clBottom,
          groupExpand, imgExpanded, recyclerOutOfStock, recyclerReceipt, textNumberDeletedItems,
          tvCOD, tvCall, tvEditOrder, tvMessage, tvNote, tvPromo, tvTotalItem, tvTotalPrice,
          tvTotalPriceTitle, vShadow, viewDetailDelivery, viewLineOutOfStock);
    }
    // Reached only through a break, so id is always the one that was just looked up and not found;
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate get either a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
