/*
 * Declares the typed view references and the view-model slot for the fragment_dispatch_delivery_4h
 * layout. It also provides static inflate and bind entry points that go through the Android data
 * binding library. The two included layouts, detail and content, are held as nested bindings. The
 * implementing class defines setViewModel and turns view-model changes into rebinds.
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

import xyz.be.dispatch_delivery_multiple.in_ride.DispatchDeliveryMultipleViewModel;

/**
 * This class holds all bindings for `FragmentDispatchDelivery4hBinding`
 */
public abstract class FragmentDispatchDelivery4hBinding extends ViewDataBinding {

    @NonNull
    public final ContentDelivery4hBinding contentDeliveryMultipleLayout;

    @NonNull
    public final DetailDelivery4hBinding detailDelivery4hLayout;

    @NonNull
    public final LinearLayoutCompat viewBottomSheet;

    @NonNull
    public final FrameLayout viewTripDetail;
    /**
     * This is written by the implementing class's setViewModel. getViewModel returns it directly,
     * so it is null until a view model is set.
     */
    @Bindable
    public DispatchDeliveryMultipleViewModel mViewModel;

    public FragmentDispatchDelivery4hBinding(Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull ContentDelivery4hBinding contentDeliveryMultipleLayout,
        @NonNull DetailDelivery4hBinding detailDelivery4hLayout,
        @NonNull LinearLayoutCompat viewBottomSheet, @NonNull FrameLayout viewTripDetail) {
        // _localFieldCount sets how many observable fields the implementation can register
        // listeners on.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentDeliveryMultipleLayout = contentDeliveryMultipleLayout;
        // Registers each included layout's binding as nested in this binding.
        setContainedBinding(this.contentDeliveryMultipleLayout);
        this.detailDelivery4hLayout = detailDelivery4hLayout;
        setContainedBinding(this.detailDelivery4hLayout);
        this.viewBottomSheet = viewBottomSheet;
        this.viewTripDetail = viewTripDetail;
    }

    public abstract void setViewModel(@Nullable DispatchDeliveryMultipleViewModel viewModel);

    @Nullable
    public DispatchDeliveryMultipleViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDispatchDelivery4hBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When no component is given, the default component is used. All inflate overloads end in
        // inflateInternal with the fragment_dispatch_delivery_4h layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDispatchDelivery4hBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDispatchDelivery4hBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDispatchDelivery4hBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDispatchDelivery4hBinding>inflateInternal(inflater, xyz.be.dispatch_delivery_multiple.R.layout.fragment_dispatch_delivery_4h, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentDispatchDelivery4hBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and attachToRoot false: the view is inflated detached, and the caller must add
        // it to a hierarchy.
        return ViewDataBinding.<FragmentDispatchDelivery4hBinding>inflateInternal(inflater, xyz.be.dispatch_delivery_multiple.R.layout.fragment_dispatch_delivery_4h, null, false, component);
    }

    @Deprecated
    public static FragmentDispatchDelivery4hBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the library which binding to build for a view that is already
        // inflated.
        return (FragmentDispatchDelivery4hBinding)bind(component, view, xyz.be.dispatch_delivery_multiple.R.layout.fragment_dispatch_delivery_4h);
    }
}
