/*
 * Holds direct references to the views of the activity_training_hub layout, so callers need no id
 * lookups. inflate builds the view tree and hands it to bind. bind finds each required child by
 * id, wraps the included content in its own binding, and throws if any child is absent.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ActivityTrainingHubBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TrainingHubFragmentBinding contentFragment;

  @NonNull
  public final Toolbar toolBar;

  public ActivityTrainingHubBinding(@NonNull LinearLayout rootView,
      @NonNull TrainingHubFragmentBinding contentFragment, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent rather than the
    // new root, and bind needs the root. The root is added to parent afterwards instead.
    View root = inflater.inflate(R.layout.activity_training_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingHubBinding bind(@NonNull View rootView) {
    // On an early break, id holds the first required view that was not found.
    int id;
    missingId: {
      id = R.id.contentFragment;
      View contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }
      // The included layout is bound at once, so views inside it are reached through
      // contentFragment rather than found here.
      TrainingHubFragmentBinding binding_contentFragment = TrainingHubFragmentBinding.bind(contentFragment);

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTrainingHubBinding((LinearLayout) rootView, binding_contentFragment,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
