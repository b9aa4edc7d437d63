/*
 * Binds the change-destination dialog layout, which has a button, an image view and a text view
 * under a LinearLayoutCompat root. inflate builds the tree from the layout resource and hands the
 * root to bind. bind finds the three children in order and throws with the resource name of the
 * first one missing. The class stores the references and nothing else.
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

public final class DialogChangeDestinationBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatImageView ivDropOff;

  @NonNull
  public final AppCompatTextView tvSubAddress;

  /**
   * Only assigns. bind supplies each argument only after it passes a null check.
   */
  public DialogChangeDestinationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOk, @NonNull AppCompatImageView ivDropOff,
      @NonNull AppCompatTextView tvSubAddress) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivDropOff = ivDropOff;
    this.tvSubAddress = tvSubAddress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent adds the root below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_change_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeDestinationBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id survives the break and can be named in the error.
    int id;
    // Checks run in the order btn_ok, iv_drop_off, tvSubAddress. If btn_ok is missing, the other
    // two are never looked up, and btn_ok is the id reported.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_drop_off;
      AppCompatImageView ivDropOff = ViewBindings.findChildViewById(rootView, id);
      if (ivDropOff == null) {
        break missingId;
      }

      id = R.id.tvSubAddress;
      AppCompatTextView tvSubAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAddress == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new DialogChangeDestinationBinding((LinearLayoutCompat) rootView, btnOk, ivDropOff,
          tvSubAddress);
    }
    // Reached only through a break. It resolves the leftover id to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
