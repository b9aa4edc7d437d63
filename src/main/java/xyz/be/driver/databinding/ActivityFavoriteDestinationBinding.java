/*
 * Binds the favorite destination layout, whose root is a LinearLayoutCompat holding a page
 * container and a toolbar. inflate creates the view tree and hands it to bind. bind resolves both
 * children by id, throws naming the first one absent, and otherwise builds a holder of the three
 * views.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ActivityFavoriteDestinationBinding implements ViewBinding {
  /**
   * Must be the layout root itself. bind casts the given view to LinearLayoutCompat, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final Toolbar toolbarMain;

  public ActivityFavoriteDestinationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout pageContainer, @NonNull Toolbar toolbarMain) {
    this.rootView = rootView;
    this.pageContainer = pageContainer;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the view is added to parent separately, the binding always wraps the inflated root.
    // attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.activity_favorite_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteDestinationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // pageContainer is looked up before toolbarMain, so if both are missing the exception names
      // pageContainer.
      id = R.id.pageContainer;
      FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.toolbarMain;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      // Reached only after both lookups returned views; the root is cast only here, after the
      // children were found.
      return new ActivityFavoriteDestinationBinding((LinearLayoutCompat) rootView, pageContainer,
          toolbarMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
