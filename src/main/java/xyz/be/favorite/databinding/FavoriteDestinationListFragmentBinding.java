/*
 * Exposes the favorite-list screen's views from favorite_destination_list_fragment: the
 * RecyclerView of favorites, the add-more text, the max-destination notice and the content
 * container. It builds itself either by inflating that layout or by binding an existing view. Each
 * factory ends in ViewDataBinding.inflateInternal or bind with that layout id, and the library
 * returns the concrete subclass registered for it, which passes the views into this constructor.
 * No model variable is declared, so the type only holds views.
 */
package xyz.be.favorite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.be.favorite.R;

public abstract class FavoriteDestinationListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnAddMore;
    @NonNull
    public final LinearLayoutCompat content;
    @NonNull
    public final RecyclerView rvFavorite;
    @NonNull
    public final AppCompatTextView tvInformMaxDestination;
  /**
   * content is passed separately; in the concrete subclass it is the root view itself.
   */
  public FavoriteDestinationListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnAddMore, LinearLayoutCompat content,
      RecyclerView rvFavorite, AppCompatTextView tvInformMaxDestination) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddMore = btnAddMore;
    this.content = content;
    this.rvFavorite = rvFavorite;
    this.tvInformMaxDestination = tvInformMaxDestination;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated tree is added to
   * root or root only provides layout parameters.
   */
  @NonNull
  public static FavoriteDestinationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoriteDestinationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FavoriteDestinationListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.favorite_destination_list_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must place getRoot() itself.
   */
  @NonNull
  public static FavoriteDestinationListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoriteDestinationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FavoriteDestinationListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.favorite_destination_list_fragment, null, false, component);
  }

  /**
   * The view must be inflated from favorite_destination_list_fragment.
   */
  public static FavoriteDestinationListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteDestinationListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library mapping this layout id to a subclass of this type.
    return (FavoriteDestinationListFragmentBinding)bind(component, view, R.layout.favorite_destination_list_fragment);
  }
}
