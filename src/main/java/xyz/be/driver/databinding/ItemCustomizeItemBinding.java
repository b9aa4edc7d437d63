/*
 * Binds the item_customize_item layout: a name container, a RecyclerView, and two text views for
 * the item name and a required marker. inflate creates the view tree and, if asked, adds it to a
 * parent, then hands the root to bind. bind finds the four children by ID and fails on the first
 * one that is absent, so every field of a returned instance is non-null.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

/**
 * A view binding class for the layout file item_customize_item.xml.
 */
public final class ItemCustomizeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout grName;

  @NonNull
  public final RecyclerView recyclerItem;

  @NonNull
  public final AppCompatTextView tvItemName;

  @NonNull
  public final AppCompatTextView tvRequired;

  /**
   * Unlike the option bindings, this constructor takes the root first and the other views in field
   * order.
   */
  public ItemCustomizeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout grName, @NonNull RecyclerView recyclerItem,
      @NonNull AppCompatTextView tvItemName, @NonNull AppCompatTextView tvRequired) {
    this.rootView = rootView;
    this.grName = grName;
    this.recyclerItem = recyclerItem;
    this.tvItemName = tvItemName;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params even when it is not attached; it must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_customize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomizeItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order gr_name, recycler_item, tv_item_name, tv_required, and only the
    // first miss is reported. If both gr_name and tv_required are absent, the message names only
    // gr_name.
    missingId: {
      id = R.id.gr_name;
      ConstraintLayout grName = ViewBindings.findChildViewById(rootView, id);
      if (grName == null) {
        break missingId;
      }

      id = R.id.recycler_item;
      RecyclerView recyclerItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItem == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_required;
      AppCompatTextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ItemCustomizeItemBinding((ConstraintLayout) rootView, grName, recyclerItem,
          tvItemName, tvRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
