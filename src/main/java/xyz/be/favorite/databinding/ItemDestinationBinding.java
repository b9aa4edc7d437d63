/*
 * Holds the views of one destination row from item_destination (pin icon, name and address) plus
 * the DestinationDisplay it shows. Factories inflate that layout or bind an existing row view, and
 * every path passes the layout id to ViewDataBinding, which returns the subclass mapped to it. The
 * concrete subclass implements setData: it stores the item in mData and schedules a rebind that
 * writes the name and address into the two text views.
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
import xyz.be.model.DestinationDisplay;

public abstract class ItemDestinationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icPin;
    @NonNull
    public final AppCompatTextView tvDestinationAddress;
    @NonNull
    public final AppCompatTextView tvDestinationName;

    /**
     * The field is public, but only setData marks it dirty and triggers a rebind.
     */
    @Bindable
    public DestinationDisplay mData;
  public ItemDestinationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icPin, AppCompatTextView tvDestinationAddress,
      AppCompatTextView tvDestinationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icPin = icPin;
    this.tvDestinationAddress = tvDestinationAddress;
    this.tvDestinationName = tvDestinationName;
  }

  /**
   * Accepts null, which clears both text views on the next pass.
   */
  public abstract void setData(@Nullable DestinationDisplay data);

  @Nullable
  public DestinationDisplay getData() {
    return mData;
  }

  /**
   * With a RecyclerView parent, attachToRoot must be false, since the RecyclerView attaches rows
   * itself.
   */
  @NonNull
  public static ItemDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemDestinationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_destination, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from one.
   */
  @NonNull
  public static ItemDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemDestinationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_destination, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_destination layout.
   */
  public static ItemDestinationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDestinationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because this layout id maps to a subclass of this type.
    return (ItemDestinationBinding)bind(component, view, R.layout.item_destination);
  }
}
