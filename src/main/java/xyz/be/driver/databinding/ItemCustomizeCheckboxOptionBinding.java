/*
 * Holds direct references to the views of the item_customize_checkbox_option layout: the check
 * box, the item name text, the content container and the top view, so callers need no repeated
 * lookups. A caller either inflates the layout through one of the two inflate methods or passes an
 * already inflated root to bind. Both paths end in bind, which finds each child by ID and builds
 * the instance. If a view is missing, bind throws a NullPointerException naming the first ID it
 * could not find, so a layout edit that drops or renames one of these views fails at bind time
 * instead of leaving a null field.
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
 * A view binding class for the layout file item_customize_checkbox_option.xml.
 */
public final class ItemCustomizeCheckboxOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView tvItemName;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final View viewTop;

  /**
   * The arguments come in a different order from the fields: viewTop comes first and the root
   * fourth, so callers must follow this signature and not the field list.
   */
  public ItemCustomizeCheckboxOptionBinding(@NonNull View viewTop,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatTextView tvItemName,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.tvItemName = tvItemName;
    this.viewContent = viewContent;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizeCheckboxOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomizeCheckboxOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params that suit
    // the parent's type without adding the view; the view is added on the next line only when
    // asked. When attachToParent is true, parent must not be null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_customize_checkbox_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomizeCheckboxOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the error path, and id still holds the ID that failed, so
    // the message names that view. For example, if tv_item_name is absent, id is R.id.tv_item_name
    // when the break runs.
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root has another type fails here
      // with a ClassCastException even when every child was found.
      return new ItemCustomizeCheckboxOptionBinding(viewTop, checkBox, tvItemName,
          (ConstraintLayout) rootView, viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
