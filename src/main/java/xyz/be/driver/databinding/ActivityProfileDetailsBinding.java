/*
 * Holds typed references to a profile-details layout made of a toolbar, a rating text view and an
 * included layout wrapped in its own nested binding. inflate builds the layout and hands its root
 * to bind, which can also be called on an existing root. bind finds the included layout's root
 * first and at once builds ProfileDetailFragmentBinding from it, then looks up the toolbar and the
 * rating view. A missing id stops bind and throws with that id's resource name.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ActivityProfileDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding rather than a view; it wraps the included layout found under
   * R.id.contentFragment.
   */
  @NonNull
  public final ProfileDetailFragmentBinding contentFragment;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvRating;

  /**
   * Takes an already-built nested binding, not the included view, so callers that skip bind must
   * build it themselves.
   */
  public ActivityProfileDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileDetailFragmentBinding contentFragment, @NonNull Toolbar toolBar,
      @NonNull AppCompatTextView tvRating) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.toolBar = toolBar;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root; a non-null parent is required
    // when attachToParent is true, for the addView below.
    View root = inflater.inflate(R.layout.activity_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    // Breaking out of this block leaves id at the failed lookup for the message below.
    missingId: {
      id = R.id.contentFragment;
      View contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }
      // The nested bind runs before toolBar and tvRating are checked, so it still runs when a
      // later lookup here fails and its result is then thrown away.
      ProfileDetailFragmentBinding binding_contentFragment = ProfileDetailFragmentBinding.bind(contentFragment);

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // The cast runs only once all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityProfileDetailsBinding((LinearLayout) rootView, binding_contentFragment,
          toolBar, tvRating);
    }
    // For example, if toolBar is missing, id is R.id.toolBar and its package:type/entry name is
    // added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
