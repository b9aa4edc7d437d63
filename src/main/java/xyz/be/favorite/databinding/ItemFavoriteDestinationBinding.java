/*
 * Holds the views of one favorite destination row from item_favorite_destination (delete button,
 * favorite icon, address and type texts) plus the Destination it displays. Static factories
 * inflate that layout or bind an existing row view. Each passes the layout id to ViewDataBinding,
 * which returns the concrete subclass mapped to that id. setData is left to that subclass, and
 * getData returns whatever was last stored in mData.
 */
package xyz.be.favorite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.favorite.R;
import xyz.be.model.Destination;

public abstract class ItemFavoriteDestinationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnDelete;
    @NonNull
    public final AppCompatImageView icFavorite;
    @NonNull
    public final AppCompatTextView tvDestinationAddress;
    @NonNull
    public final AppCompatTextView tvDestinationType;

    /**
     * Public, and null until a Destination is set.
     */
    @Bindable
    public Destination mData;
  /**
   * _localFieldCount sizes the base class's observer slots for observed fields in the layout.
   */
  public ItemFavoriteDestinationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnDelete, AppCompatImageView icFavorite,
      AppCompatTextView tvDestinationAddress, AppCompatTextView tvDestinationType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.icFavorite = icFavorite;
    this.tvDestinationAddress = tvDestinationAddress;
    this.tvDestinationType = tvDestinationType;
  }

  /**
   * Null is accepted.
   */
  public abstract void setData(@Nullable Destination data);

  @Nullable
  public Destination getData() {
    return mData;
  }

  /**
   * With a RecyclerView parent, attachToRoot must be false, since the RecyclerView attaches rows
   * itself.
   */
  @NonNull
  public static ItemFavoriteDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFavoriteDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFavoriteDestinationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_favorite_destination, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the inflated root gets no layout parameters from one.
   */
  @NonNull
  public static ItemFavoriteDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFavoriteDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemFavoriteDestinationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_favorite_destination, null, false, component);
  }

  /**
   * The view must come from an inflated item_favorite_destination layout.
   */
  public static ItemFavoriteDestinationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavoriteDestinationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because this layout id maps to a subclass of this type.
    return (ItemFavoriteDestinationBinding)bind(component, view, R.layout.item_favorite_destination);
  }
}
