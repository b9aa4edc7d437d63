/*
 * Declares the views and the viewModel variable for the fragment_dispatch_city_tour_dialog layout,
 * plus static ways to inflate that layout or bind an existing view. This class holds no binding
 * logic; setViewModel is left abstract.
 */
package xyz.be.dispatch_city_tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_city_tour.R;
import xyz.be.dispatch_city_tour.new_request.DispatchCityTourDialogViewModel;

public abstract class FragmentDispatchCityTourDialogBinding extends androidx.databinding.ViewDataBinding {

    /**
     * A bindable field that getViewModel returns. Its value comes in through the abstract
     * setViewModel.
     */
    @Bindable
    public DispatchCityTourDialogViewModel mViewModel;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierBottom;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnAcceptRequestRide;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgVehicle;
    @NonNull
    public final android.widget.ProgressBar progressBarDispatch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMultiplyPrice;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPickUpTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPickup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPickupDesc;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRating;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRentalDuration;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvScheduleBooking;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvVehicle;

    /**
     * Only stores the given views and passes _localFieldCount on to the base class unchanged. No
     * contained bindings are registered, so each field here is a plain view reference.
     */
    public FragmentDispatchCityTourDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier barrierBottom,
        androidx.appcompat.widget.AppCompatTextView btnAcceptRequestRide, androidx.appcompat.widget.AppCompatButton btnCancel, androidx.appcompat.widget.AppCompatImageView imgVehicle,
        android.widget.ProgressBar progressBarDispatch, androidx.appcompat.widget.AppCompatTextView tvMultiplyPrice, androidx.appcompat.widget.AppCompatTextView tvPickUpTime,
        androidx.appcompat.widget.AppCompatTextView tvPickup, androidx.appcompat.widget.AppCompatTextView tvPickupDesc, androidx.appcompat.widget.AppCompatTextView tvRating,
        androidx.appcompat.widget.AppCompatTextView tvRentalDuration, androidx.appcompat.widget.AppCompatTextView tvScheduleBooking, androidx.appcompat.widget.AppCompatTextView tvVehicle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierBottom = barrierBottom;
        this.btnAcceptRequestRide = btnAcceptRequestRide;
        this.btnCancel = btnCancel;
        this.imgVehicle = imgVehicle;
        this.progressBarDispatch = progressBarDispatch;
        this.tvMultiplyPrice = tvMultiplyPrice;
        this.tvPickUpTime = tvPickUpTime;
        this.tvPickup = tvPickup;
        this.tvPickupDesc = tvPickupDesc;
        this.tvRating = tvRating;
        this.tvRentalDuration = tvRentalDuration;
        this.tvScheduleBooking = tvScheduleBooking;
        this.tvVehicle = tvVehicle;
    }

    public abstract void setViewModel(@Nullable DispatchCityTourDialogViewModel viewModel);

    @Nullable
    public DispatchCityTourDialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDispatchCityTourDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDispatchCityTourDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDispatchCityTourDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container.
        return ViewDataBinding.<FragmentDispatchCityTourDialogBinding>inflateInternal(inflater, R.layout.fragment_dispatch_city_tour_dialog, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FragmentDispatchCityTourDialogBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup root,  boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root.
        return ViewDataBinding.<FragmentDispatchCityTourDialogBinding>inflateInternal(inflater, R.layout.fragment_dispatch_city_tour_dialog, root, attachToRoot, component);
    }

    public static FragmentDispatchCityTourDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDispatchCityTourDialogBinding bind(@NonNull View view,  @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_dispatch_city_tour_dialog.
        return (FragmentDispatchCityTourDialogBinding) ViewDataBinding.bind(component, view, R.layout.fragment_dispatch_city_tour_dialog);
    }
}
