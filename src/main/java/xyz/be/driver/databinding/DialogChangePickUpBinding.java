/*
 * Holds typed references to the views of the dialog_change_pick_up layout: a LinearLayoutCompat
 * root with a button, an image and two text views. Callers either inflate the layout through one
 * of the inflate overloads, which both end in bind, or call bind on a view already inflated from
 * that layout. bind looks up each child by id and builds an instance only when all four are found.
 * Fields are final and set once, and getRoot returns the same root object every time.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogChangePickUpBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatImageView ivPickUp;

  @NonNull
  public final AppCompatTextView tvAddressName;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogChangePickUpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOk, @NonNull AppCompatImageView ivPickUp,
      @NonNull AppCompatTextView tvAddressName, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivPickUp = ivPickUp;
    this.tvAddressName = tvAddressName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePickUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while the false
    // flag keeps attaching under this method's own control. When attachToParent is true, parent
    // must be non-null or the addView call below fails.
    View root = inflater.inflate(R.layout.dialog_change_pick_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePickUpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_pick_up;
      AppCompatImageView ivPickUp = ViewBindings.findChildViewById(rootView, id);
      if (ivPickUp == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      AppCompatTextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here, after all children were found.
      return new DialogChangePickUpBinding((LinearLayoutCompat) rootView, btnOk, ivPickUp,
          tvAddressName, tvTitle);
    }
    // id still holds the lookup that failed. If only iv_pick_up is absent, the message ends with
    // the resource name for id/iv_pick_up, and the earlier successful btn_ok lookup is not
    // mentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
