/*
 * Binds the item_destination_power layout. It declares no widget fields here, only two bindable
 * variables: a Destination shown by the row and a PowerViewModel whose loading state the subclass
 * reads. The factories inflate or wrap a view through ViewDataBinding with
 * R.layout.item_destination_power. The subclass implements the setters, flags each change and
 * rebinds.
 */
package xyz.be.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.model.Destination;
import xyz.be.share.R;
import xyz.be.share.online.PowerViewModel;

public abstract class ItemDestinationPowerBinding extends ViewDataBinding {
  @Bindable
  public Destination mDes;

  @Bindable
  public PowerViewModel mMViewModel;

  /**
   * Takes no view parameters because the subclass keeps its own view fields.
   */
  public ItemDestinationPowerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public Destination getDes() {
    return mDes;
  }

  /**
   * Accepts null; the row then shows empty texts, an invisible selection mark, and its type and
   * address views stay visible.
   */
  public abstract void setDes(@Nullable Destination des);

  @Nullable
  public PowerViewModel getMViewModel() {
    return mMViewModel;
  }

  /**
   * Accepts null; the row then counts as not loading and stays enabled.
   */
  public abstract void setMViewModel(@Nullable PowerViewModel MViewModel);

  @NonNull
  public static ItemDestinationPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDestinationPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDestinationPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDestinationPowerBinding>inflateInternal(inflater, R.layout.item_destination_power, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDestinationPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDestinationPowerBinding>inflateInternal(inflater, R.layout.item_destination_power, null, false, component);
  }

  public static ItemDestinationPowerBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from item_destination_power.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDestinationPowerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDestinationPowerBinding)bind(component, view, R.layout.item_destination_power);
  }
}
