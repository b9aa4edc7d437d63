/*
 * Binds the create_new_favorite_fragment layout: a ConstraintLayout holding a completion text
 * button, an editable text field and a destination address text. Both inflate overloads lead to
 * bind, which resolves the three children in order and builds a holder with final fields. The
 * first missing child stops the lookup and is reported by resource name in a NullPointerException.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class CreateNewFavoriteFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnComplete;

  /**
   * The only editable view in this binding, so any typed input is read from this
   * AppCompatEditText.
   */
  @NonNull
  public final AppCompatEditText etType;

  @NonNull
  public final AppCompatTextView tvDestinationAddress;

  public CreateNewFavoriteFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnComplete, @NonNull AppCompatEditText etType,
      @NonNull AppCompatTextView tvDestinationAddress) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.etType = etType;
    this.tvDestinationAddress = tvDestinationAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateNewFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateNewFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching is done afterwards, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.create_new_favorite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateNewFavoriteFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // With btnComplete and etType present but tvDestinationAddress absent, the block breaks with
    // id at R.id.tvDestinationAddress, so that name appears in the message.
    missingId: {
      id = R.id.btnComplete;
      AppCompatTextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.etType;
      AppCompatEditText etType = ViewBindings.findChildViewById(rootView, id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.tvDestinationAddress;
      AppCompatTextView tvDestinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationAddress == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new CreateNewFavoriteFragmentBinding((ConstraintLayout) rootView, btnComplete, etType,
          tvDestinationAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
