/*
 * Binds the item_cell layout, a ConstraintLayout root holding a left and a right text view, to
 * final fields. `inflate` inflates without attaching, optionally adds the root to the parent, then
 * calls `bind`. `bind` resolves both children by id and throws a NullPointerException naming the
 * first one it cannot find.
 */
package xyz.be.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.R;

public final class ItemCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLeftContent;

  @NonNull
  public final AppCompatTextView tvRightContent;

  public ItemCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvLeftContent, @NonNull AppCompatTextView tvRightContent) {
    this.rootView = rootView;
    this.tvLeftContent = tvLeftContent;
    this.tvRightContent = tvRightContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens below, and only if asked, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its resource id for the error message.
    int id;
    // A null lookup breaks to the code after this block, where `id` names the view that was
    // missing.
    missingId: {
      id = R.id.tvLeftContent;
      AppCompatTextView tvLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftContent == null) {
        break missingId;
      }

      id = R.id.tvRightContent;
      AppCompatTextView tvRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightContent == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout.
      return new ItemCellBinding((ConstraintLayout) rootView, tvLeftContent, tvRightContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
