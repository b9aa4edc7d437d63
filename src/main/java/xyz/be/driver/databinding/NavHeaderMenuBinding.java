/*
 * Wraps the nav_header_menu layout, exposing its two image views and two text views as typed
 * fields. Callers either inflate the layout through the inflate methods or pass an existing root
 * to bind. Both paths end in bind, which resolves avatar, icBePro, tvDriverName and tvDriverRating
 * in that order and throws on the first one absent, so a returned binding never holds a null view.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class NavHeaderMenuBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it so the caller can place the header in its container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatImageView icBePro;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverRating;

  public NavHeaderMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull AppCompatImageView icBePro,
      @NonNull TextView tvDriverName, @NonNull TextView tvDriverRating) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icBePro = icBePro;
    this.tvDriverName = tvDriverName;
    this.tvDriverRating = tvDriverRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach.
   */
  @NonNull
  public static NavHeaderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    // The block ends in a return, so control leaves it only by a break, which lands on the throw
    // with id holding the failed lookup.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icBePro;
      AppCompatImageView icBePro = ViewBindings.findChildViewById(rootView, id);
      if (icBePro == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvDriverRating;
      TextView tvDriverRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRating == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException when the root is not a ConstraintLayout,
      // even after all four lookups succeed.
      return new NavHeaderMenuBinding((ConstraintLayout) rootView, avatar, icBePro, tvDriverName,
          tvDriverRating);
    }
    // getResourceName gives the full name of the id, so the message identifies the view, not just
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
