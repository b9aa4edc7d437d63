/*
 * Binds the item_customize_radio_option layout, giving access to its check box, item name text and
 * top view. The same root ConstraintLayout is exposed twice, as rootView and as itemView. Callers
 * inflate through inflate, which adds the view to a parent only on request, or bind an existing
 * root. bind throws a NullPointerException that names the first required ID it cannot find.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

/**
 * A view binding class for the layout file item_customize_radio_option.xml.
 */
public final class ItemCustomizeRadioOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final AppCompatTextView tvItemName;

  @NonNull
  public final View viewTop;

  /**
   * The order of the arguments differs from the order of the fields: viewTop comes first, rootView
   * fourth and itemView last.
   */
  public ItemCustomizeRadioOptionBinding(@NonNull View viewTop,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatTextView tvItemName,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.itemView = itemView;
    this.tvItemName = tvItemName;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizeRadioOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomizeRadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; otherwise it may be null, and the view
    // is returned unattached.
    View root = inflater.inflate(R.layout.item_customize_radio_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomizeRadioOptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break the error message reports the ID of the view
    // that was missing.
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // itemView is not found by ID: it is the root cast to ConstraintLayout, so itemView and
      // rootView always hold the same object. Because the cast comes before the later lookups, a
      // root of the wrong type throws a ClassCastException even when tv_item_name or view_top is
      // missing.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.tv_item_name;
      AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ItemCustomizeRadioOptionBinding(viewTop, checkBox, tvItemName,
          (ConstraintLayout) rootView, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
