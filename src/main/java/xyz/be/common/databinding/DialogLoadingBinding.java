/*
 * Binds the dialog_loading layout, holding a RelativeLayout root, an inner ConstraintLayout and a
 * ProgressBar. The inflate overloads and bind work together as in the other dialog bindings. bind
 * checks the two children by id and builds the binding only when both exist.
 */
package xyz.be.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.R;

public final class DialogLoadingBinding implements ViewBinding {
  /**
   * The RelativeLayout root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * Found by the id prg_spinner.
   */
  @NonNull
  public final ProgressBar prgSpinner;

  public DialogLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout layoutMain, @NonNull ProgressBar prgSpinner) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.prgSpinner = prgSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching is decided by the flag alone.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    // Fails if parent is null while attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // layoutMain is checked first, so if both views are absent the message names layoutMain.
    missingId: {
      id = R.id.layoutMain;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.prg_spinner;
      ProgressBar prgSpinner = ViewBindings.findChildViewById(rootView, id);
      if (prgSpinner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new DialogLoadingBinding((RelativeLayout) rootView, layoutMain, prgSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
