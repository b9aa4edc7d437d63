/*
 * Binds the item_receipt layout's views to typed final fields, so callers reach them without
 * repeated id lookups. Both inflate methods build the view tree and hand its root to bind, which
 * finds each required child by id and creates the instance; bind can also take a tree inflated
 * elsewhere. A missing child makes bind throw rather than return a partly filled binding, so every
 * field is non-null once an instance exists. The root must be a ConstraintLayout, because bind
 * casts it.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ItemReceiptBinding implements ViewBinding {
  /**
   * Root of the inflated tree; viewItem refers to this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references, so hiding
   * it hides them together.
   */
  @NonNull
  public final Group groupNote;

  @NonNull
  public final ImageView imgNote;

  @NonNull
  public final TextView textAction1;

  @NonNull
  public final TextView textAction2;

  @NonNull
  public final TextView tvDishName;

  @NonNull
  public final TextView tvEditOrder;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceBold;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvTopping;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout viewItem;

  @NonNull
  public final View vwDivider;

  public ItemReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupNote,
      @NonNull ImageView imgNote, @NonNull TextView textAction1, @NonNull TextView textAction2,
      @NonNull TextView tvDishName, @NonNull TextView tvEditOrder, @NonNull TextView tvName,
      @NonNull TextView tvNote, @NonNull TextView tvPrice, @NonNull TextView tvPriceBold,
      @NonNull TextView tvQuantity, @NonNull TextView tvTopping,
      @NonNull ConstraintLayout viewItem, @NonNull View vwDivider) {
    this.rootView = rootView;
    this.groupNote = groupNote;
    this.imgNote = imgNote;
    this.textAction1 = textAction1;
    this.textAction2 = textAction2;
    this.tvDishName = tvDishName;
    this.tvEditOrder = tvEditOrder;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvPrice = tvPrice;
    this.tvPriceBold = tvPriceBold;
    this.tvQuantity = tvQuantity;
    this.tvTopping = tvTopping;
    this.viewItem = viewItem;
    this.vwDivider = vwDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent, while the attach decision is left to the next step.
    View root = inflater.inflate(R.layout.item_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order and stops at the first one not found, so only that id is
   * reported even if several are missing.
   */
  @NonNull
  public static ItemReceiptBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    // Every successful path returns inside this block; a break skips the return and falls through
    // to the throw below, with id still set to the lookup that failed.
    missingId: {
      id = R.id.groupNote;
      Group groupNote = ViewBindings.findChildViewById(rootView, id);
      if (groupNote == null) {
        break missingId;
      }

      id = R.id.imgNote;
      ImageView imgNote = ViewBindings.findChildViewById(rootView, id);
      if (imgNote == null) {
        break missingId;
      }

      id = R.id.text_action_1;
      TextView textAction1 = ViewBindings.findChildViewById(rootView, id);
      if (textAction1 == null) {
        break missingId;
      }

      id = R.id.text_action_2;
      TextView textAction2 = ViewBindings.findChildViewById(rootView, id);
      if (textAction2 == null) {
        break missingId;
      }

      id = R.id.tv_dish_name;
      TextView tvDishName = ViewBindings.findChildViewById(rootView, id);
      if (tvDishName == null) {
        break missingId;
      }

      id = R.id.tv_edit_order;
      TextView tvEditOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvEditOrder == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_bold;
      TextView tvPriceBold = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBold == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_topping;
      TextView tvTopping = ViewBindings.findChildViewById(rootView, id);
      if (tvTopping == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout viewItem = (ConstraintLayout) rootView;

      id = R.id.vwDivider;
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so every constructor argument is non-null.
      return new ItemReceiptBinding((ConstraintLayout) rootView, groupNote, imgNote, textAction1,
          textAction2, tvDishName, tvEditOrder, tvName, tvNote, tvPrice, tvPriceBold, tvQuantity,
          tvTopping, viewItem, vwDivider);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the error
    // names the view, for example the entry tvNote when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
