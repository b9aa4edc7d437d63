/*
 * Declares the footer of the cancel-ride list: a phone number input, a cancel-reason text, their
 * two container layouts, and the DispatchCancelRideViewModel variable that a concrete subclass
 * binds through setViewModel. Its static inflate and bind overloads all resolve to the
 * item_cancel_ride_footer layout, falling back to DataBindingUtil's default component when none is
 * given.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_transport_multiple.R;
import xyz.be.dispatch_transport_multiple.cancel_ride.DispatchCancelRideViewModel;

public abstract class ItemCancelRideFooterBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText edtInputPhoneNo;

    @NonNull
    public final AppCompatTextView tvReasonCancel;

    @NonNull
    public final LinearLayoutCompat viewFooter;

    @NonNull
    public final LinearLayoutCompat viewReasonCancel;

    /**
     * Written by the subclass setter; getViewModel returns whatever was last set, possibly null.
     */
    @Bindable
    public DispatchCancelRideViewModel mViewModel;

    /**
     * The views arrive already resolved from the inflated layout and are stored in final fields,
     * so they stay fixed for the life of the binding.
     */
    public ItemCancelRideFooterBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatEditText edtInputPhoneNo, AppCompatTextView tvReasonCancel,
        LinearLayoutCompat viewFooter, LinearLayoutCompat viewReasonCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtInputPhoneNo = edtInputPhoneNo;
        this.tvReasonCancel = tvReasonCancel;
        this.viewFooter = viewFooter;
        this.viewReasonCancel = viewReasonCancel;
    }

    public abstract void setViewModel(@Nullable DispatchCancelRideViewModel viewModel);

    @Nullable
    public DispatchCancelRideViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemCancelRideFooterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCancelRideFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the footer detached: the delegate passes a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCancelRideFooterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemCancelRideFooterBinding>inflateInternal(inflater, R.layout.item_cancel_ride_footer, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemCancelRideFooterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated footer is added to root at once; with false, root
        // only supplies layout parameters.
        return ViewDataBinding.<ItemCancelRideFooterBinding>inflateInternal(inflater, R.layout.item_cancel_ride_footer, root, attachToRoot, component);
    }

    public static ItemCancelRideFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCancelRideFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_cancel_ride_footer.
        return (ItemCancelRideFooterBinding)bind(component, view, R.layout.item_cancel_ride_footer);
    }
}
