/*
 * Declares the views and bindable variables of one cancel-reason row: a check box, a description
 * text, and the CancelRideItem and DispatchCancelRideViewModel it shows. Concrete subclasses
 * implement the setters and the rebinding. The inflate overloads end in inflateInternal with the
 * item_cancel_ride layout, and bind attaches to a view already inflated from that layout.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_transport_multiple.R;
import xyz.be.dispatch_transport_multiple.cancel_ride.DispatchCancelRideViewModel;
import xyz.be.dispatch_transport_multiple.cancel_ride.model.CancelRideItem;

public abstract class ItemCancelRideBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox cbCancel;

    @NonNull
    public final AppCompatTextView tvDescription;

    /**
     * Written by the concrete setter; the getter below only reads it back.
     */
    @Bindable
    public CancelRideItem mCancelRideItem;

    @Bindable
    public DispatchCancelRideViewModel mViewModel;

    /**
     * _localFieldCount tells the base binding how many observable sources the subclass tracks.
     */
    public ItemCancelRideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatCheckBox cbCancel, AppCompatTextView tvDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCancel = cbCancel;
        this.tvDescription = tvDescription;
    }

    public abstract void setCancelRideItem(@Nullable CancelRideItem cancelRideItem);

    @Nullable
    public CancelRideItem getCancelRideItem() {
        return mCancelRideItem;
    }

    public abstract void setViewModel(@Nullable DispatchCancelRideViewModel viewModel);

    @Nullable
    public DispatchCancelRideViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemCancelRideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCancelRideBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the row without a parent: the delegate passes a null root and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCancelRideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemCancelRideBinding>inflateInternal(inflater, R.layout.item_cancel_ride, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemCancelRideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCancelRideBinding>inflateInternal(inflater, R.layout.item_cancel_ride, root, attachToRoot, component);
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless one was set.
     */
    public static ItemCancelRideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCancelRideBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_cancel_ride.
        return (ItemCancelRideBinding)bind(component, view, R.layout.item_cancel_ride);
    }
}
