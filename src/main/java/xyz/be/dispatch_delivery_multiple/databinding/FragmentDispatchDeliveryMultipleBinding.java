/*
 * Binds the layout fragment_dispatch_delivery_multiple to a DispatchDeliveryMultipleViewModel. The
 * layout combines two included layouts, ContentDeliveryMultipleBinding and
 * DetailDeliveryMultipleBinding, with a bottom sheet container and a trip detail frame. The
 * constructor registers both included bindings as contained bindings of this one. The static
 * factories inflate or bind by that single layout id.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.dispatch_delivery_multiple.in_ride.DispatchDeliveryMultipleViewModel;

public abstract class FragmentDispatchDeliveryMultipleBinding extends ViewDataBinding {

  @NonNull
  public final ContentDeliveryMultipleBinding contentDeliveryMultipleLayout;

  @NonNull
  public final DetailDeliveryMultipleBinding detailDeliveryMultipleLayout;

  @NonNull
  public final LinearLayoutCompat viewBottomSheet;

  @NonNull
  public final FrameLayout viewTripDetail;

  /**
   * Holds the view model the layout reads. Only the subclass's setViewModel can schedule a rebind
   * from it.
   */
  @Bindable
  public DispatchDeliveryMultipleViewModel mViewModel;

  public FragmentDispatchDeliveryMultipleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentDeliveryMultipleBinding contentDeliveryMultipleLayout,
      DetailDeliveryMultipleBinding detailDeliveryMultipleLayout,
      LinearLayoutCompat viewBottomSheet, FrameLayout viewTripDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentDeliveryMultipleLayout = contentDeliveryMultipleLayout;
    // Registering each included layout as a contained binding lets this binding own it, so
    // executing this binding also runs the included one's pending bindings.
    setContainedBinding(this.contentDeliveryMultipleLayout);
    this.detailDeliveryMultipleLayout = detailDeliveryMultipleLayout;
    setContainedBinding(this.detailDeliveryMultipleLayout);
    this.viewBottomSheet = viewBottomSheet;
    this.viewTripDetail = viewTripDetail;
  }

  /**
   * Implemented by the concrete subclass, which stores the model and requests the views to be
   * refreshed.
   */
  public abstract void setViewModel(
      @Nullable DispatchDeliveryMultipleViewModel mViewModel);

  @Nullable
  public DispatchDeliveryMultipleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDispatchDeliveryMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDispatchDeliveryMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDispatchDeliveryMultipleBinding>inflateInternal(inflater, R.layout.fragment_dispatch_delivery_multiple, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDispatchDeliveryMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDispatchDeliveryMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the top view of fragment_dispatch_delivery_multiple gets no
    // layout params until a caller adds it to a container.
    return ViewDataBinding.<FragmentDispatchDeliveryMultipleBinding>inflateInternal(inflater, R.layout.fragment_dispatch_delivery_multiple, null, false, component);
  }

  public static FragmentDispatchDeliveryMultipleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDispatchDeliveryMultipleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from fragment_dispatch_delivery_multiple, because the lookup by that
    // layout id decides the type that is cast here.
    return (FragmentDispatchDeliveryMultipleBinding)bind(component, view, R.layout.fragment_dispatch_delivery_multiple);
  }
}
