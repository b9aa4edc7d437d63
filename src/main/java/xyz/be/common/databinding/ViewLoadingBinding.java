/*
 * Binds the view_loading layout, whose spinner is inflated directly into a caller-given parent.
 * Because `inflate` binds the parent itself, `rootView` is that parent, not a view taken from the
 * layout.
 */
package xyz.be.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ProgressBar prgSpinner;

  public ViewLoadingBinding(@NonNull View rootView, @NonNull ProgressBar prgSpinner) {
    this.rootView = rootView;
    this.prgSpinner = prgSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check throws at runtime even though the parameter is annotated @NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the spinner is then found
    // under parent.
    inflater.inflate(R.layout.view_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.prg_spinner;
      ProgressBar prgSpinner = ViewBindings.findChildViewById(rootView, id);
      if (prgSpinner == null) {
        break missingId;
      }

      // No cast is needed, since the root field accepts any View type.
      return new ViewLoadingBinding((View) rootView, prgSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
