/*
 * Holds typed references to the add button and the empty-state text of the empty_favorite_fragment
 * layout, with static factories that inflate that layout or bind an existing view from it. All
 * factories end in ViewDataBinding.inflateInternal or bind with the layout id. The library returns
 * the concrete subclass mapped to that id, and that subclass fills the two fields.
 */
package xyz.be.favorite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.favorite.R;

public abstract class EmptyFavoriteFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnAdd;
    @NonNull
    public final AppCompatTextView tvEmptyDestination;
  /**
   * There is no model field or setter; the two views are the whole interface of this binding.
   */
  public EmptyFavoriteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAdd, AppCompatTextView tvEmptyDestination) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.tvEmptyDestination = tvEmptyDestination;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static EmptyFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (EmptyFavoriteFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.empty_favorite_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static EmptyFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (EmptyFavoriteFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.empty_favorite_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated empty_favorite_fragment layout.
   */
  public static EmptyFavoriteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyFavoriteFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library maps this layout id to a subclass of this type.
    return (EmptyFavoriteFragmentBinding)bind(component, view, R.layout.empty_favorite_fragment);
  }
}
