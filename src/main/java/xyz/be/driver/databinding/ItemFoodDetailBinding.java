/*
 * Binds the food-detail row and exposes its plus button, item image, name, detail, price and
 * old-price text views, the image card and the item container. Both inflate overloads funnel into
 * bind, which resolves seven children by id in a fixed order and stops at the first one that is
 * absent. The item container is not searched for: it is the layout root itself, so viewItem and
 * rootView hold the same object.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ItemFoodDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnPlus;

  @NonNull
  public final AppCompatImageView imgItemImage;

  @NonNull
  public final AppCompatTextView tvItemDetail;

  @NonNull
  public final AppCompatTextView tvItemName;

  @NonNull
  public final AppCompatTextView tvOldPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final CardView viewImage;

  /**
   * The same object as rootView; bind assigns it from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout viewItem;

  public ItemFoodDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnPlus, @NonNull AppCompatImageView imgItemImage,
      @NonNull AppCompatTextView tvItemDetail, @NonNull AppCompatTextView tvItemName,
      @NonNull AppCompatTextView tvOldPrice, @NonNull AppCompatTextView tvPrice,
      @NonNull CardView viewImage, @NonNull ConstraintLayout viewItem) {
    this.rootView = rootView;
    this.btnPlus = btnPlus;
    this.imgItemImage = imgItemImage;
    this.tvItemDetail = tvItemDetail;
    this.tvItemName = tvItemName;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.viewImage = viewImage;
    this.viewItem = viewItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent drops the root's XML layout parameters, so this form suits views whose
    // parameters the caller sets when adding them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; attachToParent true
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_food_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    // The lookups run in declaration order, so when tv_item_name and tv_price are both missing,
    // only tv_item_name is reported, because the block exits at the first failure.
    missingId: {
      id = R.id.btn_plus;
      AppCompatImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.img_item_image;
      AppCompatImageView imgItemImage = ViewBindings.findChildViewById(rootView, id);
      if (imgItemImage == null) {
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

      id = R.id.view_image;
      CardView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast instead of looked up among the root's
      // children.
      ConstraintLayout viewItem = (ConstraintLayout) rootView;

      return new ItemFoodDetailBinding((ConstraintLayout) rootView, btnPlus, imgItemImage,
          tvItemDetail, tvItemName, tvOldPrice, tvPrice, viewImage, viewItem);
    }
    // Reached only through a break, with id naming the view that was not found; a missing
    // tv_old_price, for example, gives a message ending in :id/tv_old_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
