/*
 * Binds the training_hub_fragment layout, whose ConstraintLayout root is exposed twice, as
 * rootView and as mainLayout, alongside contentWebView and ic. bind resolves ic, then casts the
 * root, then resolves contentWebView, and throws naming the first ID it cannot find.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class TrainingHubFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ic;

  /**
   * The same object as rootView, not a separate child, so changes made through either field affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final WebView contentWebView;

  public TrainingHubFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ic, @NonNull ConstraintLayout mainLayout,
      @NonNull WebView contentWebView) {
    this.rootView = rootView;
    this.ic = ic;
    this.mainLayout = mainLayout;
    this.contentWebView = contentWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainingHubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainingHubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is false so bind gets the layout root; attachToParent set to true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.training_hub_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainingHubFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic;
      AppCompatImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      // The root layout itself serves as mainLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.contentWebView;
      WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. Both casts act on the same object, so a
      // root that is not a ConstraintLayout already fails at the mainLayout cast, before
      // contentWebView is looked up.
      return new TrainingHubFragmentBinding((ConstraintLayout) rootView, ic, mainLayout,
          contentWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
