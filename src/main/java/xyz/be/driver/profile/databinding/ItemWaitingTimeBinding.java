/*
 * Exposes the single tvTitle text view of item_waiting_time, along with the factories that inflate
 * the layout or attach to an existing view. Overloads without a component fetch DataBindingUtil's
 * default one and delegate to the deprecated overloads. Those call bind or inflateInternal with
 * R.layout.item_waiting_time and cast the result to this type.
 */
package xyz.be.driver.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.driver.profile.R;

public abstract class ItemWaitingTimeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The subclass passes in tvTitle, which for this layout is also the root view.
   */
  public ItemWaitingTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public static ItemWaitingTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWaitingTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the layout id resolves to a subclass of ItemWaitingTimeBinding.
    return (ItemWaitingTimeBinding)bind(component, view, R.layout.item_waiting_time);
  }

  @NonNull
  public static ItemWaitingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWaitingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view joins root. Otherwise root only supplies layout
    // params.
    return (ItemWaitingTimeBinding)inflateInternal(inflater, R.layout.item_waiting_time, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWaitingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWaitingTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null root and false leave the inflated text view detached and without container layout
    // params.
    return (ItemWaitingTimeBinding)inflateInternal(inflater, R.layout.item_waiting_time, null, false, component);
  }
}
