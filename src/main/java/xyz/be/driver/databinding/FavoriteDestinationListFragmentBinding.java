/*
 * Gives typed access to the favorite_destination_list_fragment layout: two text views, a
 * RecyclerView and the root layout. inflate creates the layout and hands it to bind, which checks
 * the three child ids in order and throws on the first one that is absent.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class FavoriteDestinationListFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnAddMore;

  /**
   * Holds the same LinearLayoutCompat as rootView, since bind assigns the root to both instead of
   * looking up a separate child.
   */
  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final RecyclerView rvFavorite;

  @NonNull
  public final AppCompatTextView tvInformMaxDestination;

  public FavoriteDestinationListFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnAddMore, @NonNull LinearLayoutCompat content,
      @NonNull RecyclerView rvFavorite, @NonNull AppCompatTextView tvInformMaxDestination) {
    this.rootView = rootView;
    this.btnAddMore = btnAddMore;
    this.content = content;
    this.rvFavorite = rvFavorite;
    this.tvInformMaxDestination = tvInformMaxDestination;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteDestinationListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteDestinationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without being attached, so bind runs on it either way. addView then
    // attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.favorite_destination_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteDestinationListFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The checks run in field order and id is rewritten before each lookup. The thrown message
      // therefore names the first of btnAddMore, rvFavorite and tvInformMaxDestination that is
      // absent.
      id = R.id.btnAddMore;
      AppCompatTextView btnAddMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMore == null) {
        break missingId;
      }

      // There is no lookup or null check here: content comes from casting the root, which throws
      // ClassCastException if the root has another type.
      LinearLayoutCompat content = (LinearLayoutCompat) rootView;

      id = R.id.rvFavorite;
      RecyclerView rvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorite == null) {
        break missingId;
      }

      id = R.id.tvInformMaxDestination;
      AppCompatTextView tvInformMaxDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvInformMaxDestination == null) {
        break missingId;
      }

      return new FavoriteDestinationListFragmentBinding((LinearLayoutCompat) rootView, btnAddMore,
          content, rvFavorite, tvInformMaxDestination);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
