/*
 * Wraps the views of the dialog_new_order_added layout in one object, so callers reach its button,
 * image and two text views as typed fields instead of repeating id lookups. Callers either inflate
 * the layout through inflate, which hands the new root to bind, or pass an already inflated root
 * to bind directly. bind looks up each required child by id and builds the binding only when every
 * lookup succeeds. Otherwise it throws with the resource name of the first id it could not find.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogNewOrderAddedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatImageView imgView;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final AppCompatTextView tvTitleResponse;

  public DialogNewOrderAddedBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatImageView imgView, @NonNull ConstraintLayout layoutMain,
      @NonNull AppCompatTextView tvNotice, @NonNull AppCompatTextView tvTitleResponse) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imgView = imgView;
    this.layoutMain = layoutMain;
    this.tvNotice = tvNotice;
    this.tvTitleResponse = tvTitleResponse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewOrderAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewOrderAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterward, so bind always
    // receives the layout's own root and not the parent. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_order_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewOrderAddedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img_view;
      AppCompatImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // The root doubles as layoutMain, and this cast throws ClassCastException before tvNotice is
      // searched if the layout's root is not a ConstraintLayout.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.tvNotice;
      AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvTitleResponse;
      AppCompatTextView tvTitleResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResponse == null) {
        break missingId;
      }

      return new DialogNewOrderAddedBinding((ConstraintLayout) rootView, btnOk, imgView,
          layoutMain, tvNotice, tvTitleResponse);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
