/*
 * Declares the binding for the cancel-ride fragment layout: the cancel button text view, the
 * RecyclerView of options, the title, and a bindable DispatchCancelRideViewModel. The static
 * helpers inflate R.layout.fragment_dispatch_cancel_ride or bind an existing view; the short
 * overloads pass DataBindingUtil's default component to the deprecated overloads that take a
 * component. Assigning the view model is declared abstract here.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import xyz.be.dispatch_transport_multiple.R;

public abstract class FragmentDispatchCancelRideBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Holds the view model last passed to setViewModel; getViewModel returns null before any
     * assignment.
     */
    @androidx.databinding.Bindable
    public xyz.be.dispatch_transport_multiple.cancel_ride.DispatchCancelRideViewModel mViewModel;
    @NonNull
    public final AppCompatTextView btnCancelRide;
    @NonNull
    public final RecyclerView rvCancelRide;
    @NonNull
    public final AppCompatTextView tvTitleCancelRide;

    /**
     * Takes views already located and cast, keeping them in final fields; _localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    public FragmentDispatchCancelRideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView btnCancelRide, RecyclerView rvCancelRide, AppCompatTextView tvTitleCancelRide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancelRide = btnCancelRide;
        this.rvCancelRide = rvCancelRide;
        this.tvTitleCancelRide = tvTitleCancelRide;
    }
    public abstract void setViewModel(@Nullable xyz.be.dispatch_transport_multiple.cancel_ride.DispatchCancelRideViewModel ViewModel);
    @Nullable
    public xyz.be.dispatch_transport_multiple.cancel_ride.DispatchCancelRideViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards to the four-argument overload with the default component; passing attachToRoot true
     * requires a non-null root.
     */
    @NonNull
    public static FragmentDispatchCancelRideBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDispatchCancelRideBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDispatchCancelRideBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDispatchCancelRideBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentDispatchCancelRideBinding>inflateInternal(inflater, R.layout.fragment_dispatch_cancel_ride, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentDispatchCancelRideBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentDispatchCancelRideBinding>inflateInternal(inflater, R.layout.fragment_dispatch_cancel_ride, null, false, component);
    }
    /**
     * Casts the binding found for the view, so the view must be the root of the cancel-ride
     * layout.
     */
    @Deprecated
    public static FragmentDispatchCancelRideBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (FragmentDispatchCancelRideBinding)bind(component, view, R.layout.fragment_dispatch_cancel_ride);
    }
}
