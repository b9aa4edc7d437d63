/*
 * Holds typed references to the views of a screen for modifying an order, with app bar, cancel and
 * confirm buttons, two RecyclerViews, an expandable group, several text views and a contact-action
 * view. inflate creates the layout and delegates to bind, and bind can also wrap a root inflated
 * elsewhere. bind runs 21 child lookups in a fixed order and jumps to a shared error path at the
 * first null, so the exception names only that id. The root view fills two fields, rootView and
 * viewDetailDelivery, so both always point to the same object when built by bind.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import xyz.be.common.customerView.ContactActionView;
import xyz.be.driver.R;

public final class ActivityModifyOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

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
  public final TextView tvAddItem;

  @NonNull
  public final TextView tvPromo;

  @NonNull
  public final AppCompatTextView tvReceiver;

  @NonNull
  public final TextView tvTitleExpand;

  @NonNull
  public final TextView tvTotalItem;

  @NonNull
  public final LinearLayoutCompat vBottom;

  /**
   * Its class comes from the shared common module, so the layout must declare that exact class
   * under v_contact_action.
   */
  @NonNull
  public final ContactActionView vContactAction;

  /**
   * Typed only as View, so callers need a cast to use anything beyond plain View methods.
   */
  @NonNull
  public final View rowContentExpand;

  @NonNull
  public final View vShadow;

  @NonNull
  public final LinearLayoutCompat viewCustomer;

  /**
   * Never looked up by id in bind; it receives the root view itself.
   */
  @NonNull
  public final ConstraintLayout viewDetailDelivery;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineOutOfStock;

  /**
   * The parameter order differs from the field order: rowContentExpand comes before
   * vContactAction, and the root is expected twice, first and as viewDetailDelivery, so callers
   * must follow the parameters, not the fields.
   */
  public ActivityModifyOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatButton btnConfirm,
      @NonNull ConstraintLayout groupExpand, @NonNull AppCompatImageView imgExpanded,
      @NonNull RecyclerView recyclerOutOfStock, @NonNull RecyclerView recyclerReceipt,
      @NonNull TextView textNumberDeletedItems, @NonNull TextView tvAddItem,
      @NonNull TextView tvPromo, @NonNull AppCompatTextView tvReceiver,
      @NonNull TextView tvTitleExpand, @NonNull TextView tvTotalItem,
      @NonNull LinearLayoutCompat vBottom, @NonNull View rowContentExpand,
      @NonNull ContactActionView vContactAction, @NonNull View vShadow,
      @NonNull LinearLayoutCompat viewCustomer, @NonNull ConstraintLayout viewDetailDelivery,
      @NonNull View viewLine, @NonNull View viewLineOutOfStock) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.groupExpand = groupExpand;
    this.imgExpanded = imgExpanded;
    this.recyclerOutOfStock = recyclerOutOfStock;
    this.recyclerReceipt = recyclerReceipt;
    this.textNumberDeletedItems = textNumberDeletedItems;
    this.tvAddItem = tvAddItem;
    this.tvPromo = tvPromo;
    this.tvReceiver = tvReceiver;
    this.tvTitleExpand = tvTitleExpand;
    this.tvTotalItem = tvTotalItem;
    this.vBottom = vBottom;
    this.vContactAction = vContactAction;
    this.rowContentExpand = rowContentExpand;
    this.vShadow = vShadow;
    this.viewCustomer = viewCustomer;
    this.viewDetailDelivery = viewDetailDelivery;
    this.viewLine = viewLine;
    this.viewLineOutOfStock = viewLineOutOfStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind requires;
    // attaching, if asked for, follows.
    View root = inflater.inflate(R.layout.activity_modify_order, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block with id set to the id just tried, so exactly one
    // id reaches the error message.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.tv_add_item;
      TextView tvAddItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAddItem == null) {
        break missingId;
      }

      id = R.id.tv_promo;
      TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      AppCompatTextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_title_expand;
      TextView tvTitleExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExpand == null) {
        break missingId;
      }

      // row_content_expand is checked between tv_title_expand and tv_total_item, so if both it and
      // tv_total_item are missing, the error names row_content_expand.
      id = R.id.row_content_expand;
      View rowContentExpand = ViewBindings.findChildViewById(rootView, id);
      if (rowContentExpand == null) {
        break missingId;
      }

      id = R.id.tv_total_item;
      TextView tvTotalItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalItem == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      LinearLayoutCompat vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_contact_action;
      // The generic result is cast to ContactActionView at this assignment, so a view of another
      // class with this id throws ClassCastException rather than the missing-view error.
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

      // The root layout itself serves as the delivery detail view.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The root cast above runs before these last two lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if view_line is also missing.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_out_of_stock;
      View viewLineOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOutOfStock == null) {
        break missingId;
      }

      // root is passed both as the first argument and again in the viewDetailDelivery slot.
      return new ActivityModifyOrderBinding(root, appbar, btnCancel, btnClose, btnConfirm,
          groupExpand, imgExpanded, recyclerOutOfStock, recyclerReceipt, textNumberDeletedItems,
          tvAddItem, tvPromo, tvReceiver, tvTitleExpand, tvTotalItem, vBottom, rowContentExpand,
          vContactAction, vShadow,
          viewCustomer, root, viewLine, viewLineOutOfStock);
    }
    // Example: if appbar is found but btnCancel is not, id is R.id.btnCancel, and its
    // package:type/entry name goes into the message; no later view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
