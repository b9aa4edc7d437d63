/*
 * Gives typed access to the views of the dialog_successful layout: an image, a LinearLayoutCompat
 * container and two text views under a FrameLayout root. Either inflate overload builds the view
 * tree from the layout resource and passes it to bind. bind looks up each required child in a
 * fixed order and constructs the instance only after all four lookups succeed; otherwise it
 * throws, naming the first ID it could not find. getRoot hands back the top FrameLayout for the
 * caller to show.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogSuccessfulBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView animationView;

  @NonNull
  public final LinearLayoutCompat layoutMain;

  @NonNull
  public final AppCompatTextView tvMessageResponse;

  @NonNull
  public final AppCompatTextView tvTitleResponse;

  public DialogSuccessfulBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView animationView, @NonNull LinearLayoutCompat layoutMain,
      @NonNull AppCompatTextView tvMessageResponse, @NonNull AppCompatTextView tvTitleResponse) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.layoutMain = layoutMain;
    this.tvMessageResponse = tvMessageResponse;
    this.tvTitleResponse = tvTitleResponse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params that suit
    // that parent, while attaching is left to the addView below; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessfulBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID that was
      // not found.
      id = R.id.animation_view;
      AppCompatImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayoutCompat layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.tvMessageResponse;
      AppCompatTextView tvMessageResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageResponse == null) {
        break missingId;
      }

      id = R.id.tvTitleResponse;
      AppCompatTextView tvTitleResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResponse == null) {
        break missingId;
      }

      return new DialogSuccessfulBinding((FrameLayout) rootView, animationView, layoutMain,
          tvMessageResponse, tvTitleResponse);
    }
    // Turns the numeric ID into its resource name; for example, with only tvTitleResponse absent,
    // the message ends in that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
