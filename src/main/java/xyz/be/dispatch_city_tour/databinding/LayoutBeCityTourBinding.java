/*
 * Declares the binding for layout_be_city_tour: the divider and two text views located in that
 * layout, plus the bindable CustomerInformation. Its inflate and bind factories all resolve to
 * that layout, while storing the variable and refreshing the views is left to the subclass's
 * setCustomerInformation.
 */
package xyz.be.dispatch_city_tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_city_tour.R;
import xyz.be.model.CustomerInformation;

public abstract class LayoutBeCityTourBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView tvActualDuration;
    @NonNull
    public final AppCompatTextView tvRentalDuration;
    /**
     * Written by the subclass setter and returned by getCustomerInformation.
     */
    @Bindable
    public CustomerInformation mCustomerInformation;

    /**
     * The local field count tells the base class how many observable fields the subclass may
     * register.
     */
    public LayoutBeCityTourBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View divider, AppCompatTextView tvActualDuration, AppCompatTextView tvRentalDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.tvActualDuration = tvActualDuration;
        this.tvRentalDuration = tvRentalDuration;
    }

    public abstract void setCustomerInformation(@Nullable CustomerInformation customerInformation);

    @Nullable
    public CustomerInformation getCustomerInformation() {
        return mCustomerInformation;
    }

    @NonNull
    public static LayoutBeCityTourBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which can be null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBeCityTourBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutBeCityTourBinding>inflateInternal(inflater, R.layout.layout_be_city_tour, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutBeCityTourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBeCityTourBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view to a parent itself.
        return ViewDataBinding.<LayoutBeCityTourBinding>inflateInternal(inflater, R.layout.layout_be_city_tour, null, false, component);
    }

    public static LayoutBeCityTourBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBeCityTourBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from layout_be_city_tour, because the layout id passed here
        // selects which binding is created for it.
        return (LayoutBeCityTourBinding)bind(component, view, R.layout.layout_be_city_tour);
    }
}
