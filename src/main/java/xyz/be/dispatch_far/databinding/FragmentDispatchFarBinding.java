/*
 * Defines the typed handle on the fragment_dispatch_far layout. It exposes the bottom sheet
 * container, the trip detail frame and two nested bindings for the included detail and content
 * layouts, plus a bindable DispatchFarViewModel slot. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, so the data binding library
 * supplies the concrete instance. setViewModel is left abstract; the subclass stores the model in
 * mViewModel and schedules a rebind.
 */
package xyz.be.dispatch_far.databinding;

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

import xyz.be.dispatch_far.DispatchFarViewModel;
import xyz.be.dispatch_far.R;

@SuppressWarnings("ALL")
public abstract class FragmentDispatchFarBinding extends ViewDataBinding {

    @NonNull
    public final ContentFarBinding contentFarLayout;

    @NonNull
    public final DetailFarBinding detailFarLayout;

    @NonNull
    public final LinearLayoutCompat viewBottomSheet;

    @NonNull
    public final FrameLayout viewTripDetail;

    /**
     * Both nested bindings are passed to setContainedBinding so that this binding drives their
     * rebinds. The two plain views are only stored.
     */
    public FragmentDispatchFarBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentFarBinding contentFarLayout, DetailFarBinding detailFarLayout, LinearLayoutCompat viewBottomSheet, FrameLayout viewTripDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFarLayout = contentFarLayout;
        setContainedBinding(this.contentFarLayout);
        this.detailFarLayout = detailFarLayout;
        setContainedBinding(this.detailFarLayout);
        this.viewBottomSheet = viewBottomSheet;
        this.viewTripDetail = viewTripDetail;
    }

    /**
     * Implementations must write mViewModel, because getViewModel reads that field.
     */
    public abstract void setViewModel(@Nullable DispatchFarViewModel viewModel);

    @Nullable
    public DispatchFarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Assigning this public field directly skips the dirty marking and rebind that setViewModel
     * performs, so the views would not update.
     */
    @Bindable
    public DispatchFarViewModel mViewModel;

    /**
     * Uses the default binding component. With attachToRoot true, the inflated view is added to
     * root.
     */
    @NonNull
    public static FragmentDispatchFarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDispatchFarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDispatchFarBinding>inflateInternal(inflater, R.layout.fragment_dispatch_far, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @NonNull
    public static FragmentDispatchFarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDispatchFarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDispatchFarBinding>inflateInternal(inflater, R.layout.fragment_dispatch_far, null, false, component);
    }

    /**
     * Binds an existing view. The cast assumes the view was inflated from fragment_dispatch_far.
     */
    public static FragmentDispatchFarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDispatchFarBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDispatchFarBinding)bind(component, view, R.layout.fragment_dispatch_far);
    }
}
