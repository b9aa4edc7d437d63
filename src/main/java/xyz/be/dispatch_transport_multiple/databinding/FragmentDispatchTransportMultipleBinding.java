/*
 * Base binding for the transport-multiple fragment layout: it holds the root bottom-sheet
 * FrameLayout, the bindings of two included layouts and the bindable view model. Every static
 * inflate and bind method resolves to fragment_dispatch_transport_multiple; the overloads without
 * a component pass DataBindingUtil's default component. setViewModel and the binding logic are
 * left to a subclass.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_transport_multiple.R;
import xyz.be.dispatch_transport_multiple.in_ride.DispatchTransportMultipleViewModel;

public abstract class FragmentDispatchTransportMultipleBinding extends ViewDataBinding {
  @NonNull
  public final ContentTransportMultipleBinding contentTransportMultipleLayout;

  @NonNull
  public final DetailTransportMultipleBinding detailTransportMultipleLayout;

  @NonNull
  public final FrameLayout viewBottomSheet;

  /**
   * Read by getViewModel; null until a subclass setter assigns it.
   */
  @Bindable
  public DispatchTransportMultipleViewModel mViewModel;

  /**
   * Subclasses must pass the views in this parameter order; _localFieldCount sizes the base
   * class's observer slots.
   */
  public FragmentDispatchTransportMultipleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentTransportMultipleBinding contentTransportMultipleLayout,
      DetailTransportMultipleBinding detailTransportMultipleLayout, FrameLayout viewBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTransportMultipleLayout = contentTransportMultipleLayout;
    // Registers each included binding as a child of this one so the parent can manage it.
    setContainedBinding(this.contentTransportMultipleLayout);
    this.detailTransportMultipleLayout = detailTransportMultipleLayout;
    setContainedBinding(this.detailTransportMultipleLayout);
    this.viewBottomSheet = viewBottomSheet;
  }

  public abstract void setViewModel(@Nullable DispatchTransportMultipleViewModel viewModel);

  @Nullable
  public DispatchTransportMultipleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component.
   */
  @NonNull
  public static FragmentDispatchTransportMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDispatchTransportMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDispatchTransportMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and returns its binding; attachToRoot has the
    // usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentDispatchTransportMultipleBinding>inflateInternal(inflater, R.layout.fragment_dispatch_transport_multiple, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDispatchTransportMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the result is not added to any view group.
    return ViewDataBinding.<FragmentDispatchTransportMultipleBinding>inflateInternal(inflater, R.layout.fragment_dispatch_transport_multiple, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static FragmentDispatchTransportMultipleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDispatchTransportMultipleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (FragmentDispatchTransportMultipleBinding)bind(component, view, R.layout.fragment_dispatch_transport_multiple);
  }
}
