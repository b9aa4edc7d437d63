/*
 * Declares the view handles and the bindable customerInformation value for the
 * content_delivery_multiple layout, with static factories that inflate or bind it.
 * ContentDeliveryMultipleBindingImpl builds the constructor arguments from its binding slots. It
 * also implements setCustomerInformation, which stores the value in mCustomerInformation and
 * schedules executeBindings to redraw the views. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads reach the
 * three-argument ViewDataBinding.bind.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.common.widget.SwipeButton;
import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.dispatch_delivery_multiple.custom_view.DeliveryContactView;
import xyz.be.model.CustomerInformation;

/**
 * Abstract: views and the bindable value are declared here, while the expressions that drive
 * visibility and text live in ContentDeliveryMultipleBindingImpl.
 */
public abstract class ContentDeliveryMultipleBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnArrived;
    @NonNull
    public final AppCompatTextView btnDeliveryFailed;
    @NonNull
    public final AppCompatTextView btnDeliverySuccess;
    @NonNull
    public final AppCompatImageButton btnGoogleMapNavigtaion;
    @NonNull
    public final AppCompatTextView btnKycConfirm;
    @NonNull
    public final SwipeButton btnSwipe;
    @NonNull
    public final AppCompatTextView btnTakePhotos;
    @NonNull
    public final AppCompatImageView ivPickUp;
    @NonNull
    public final AppCompatImageView ivSlideToTop;
    @NonNull
    public final LinearLayoutCompat llPerfectRide;
    @NonNull
    public final LinearLayoutCompat llScheduleBooking;
    @NonNull
    public final AppCompatTextView tvPerfectRide;
    @NonNull
    public final AppCompatTextView tvPickup;
    @NonNull
    public final AppCompatTextView tvPickupDesc;
    @NonNull
    public final AppCompatTextView tvScheduleTime;
    @NonNull
    public final LinearLayoutCompat vActionInRide;
    @NonNull
    public final View vDivider;
    @NonNull
    public final ConstraintLayout viewContentDelivery;
    /**
     * On each rebind this view is handed the whole customerInformation object, not individual
     * fields.
     */
    @NonNull
    public final DeliveryContactView viewDeliveryContact;
    /**
     * Written by setCustomerInformation in the Impl and read at the start of its executeBindings.
     * While it is null, the bound rows are GONE and both address texts are null.
     */
    @Bindable
    public CustomerInformation mCustomerInformation;

    /**
     * The Impl passes 0 for _localFieldCount because it observes no fields. It fills these
     * parameters from its slots in this exact order; for example, btnArrived comes from slot 7 and
     * viewContentDelivery from slot 0.
     */
    public ContentDeliveryMultipleBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatTextView btnArrived, AppCompatTextView btnDeliveryFailed,
        AppCompatTextView btnDeliverySuccess, AppCompatImageButton btnGoogleMapNavigtaion,
        AppCompatTextView btnKycConfirm, SwipeButton btnSwipe, AppCompatTextView btnTakePhotos,
        AppCompatImageView ivPickUp, AppCompatImageView ivSlideToTop,
        LinearLayoutCompat llPerfectRide, LinearLayoutCompat llScheduleBooking,
        AppCompatTextView tvPerfectRide, AppCompatTextView tvPickup, AppCompatTextView tvPickupDesc,
        AppCompatTextView tvScheduleTime, LinearLayoutCompat vActionInRide, View vDivider,
        ConstraintLayout viewContentDelivery, DeliveryContactView viewDeliveryContact) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnArrived = btnArrived;
        this.btnDeliveryFailed = btnDeliveryFailed;
        this.btnDeliverySuccess = btnDeliverySuccess;
        this.btnGoogleMapNavigtaion = btnGoogleMapNavigtaion;
        this.btnKycConfirm = btnKycConfirm;
        this.btnSwipe = btnSwipe;
        this.btnTakePhotos = btnTakePhotos;
        this.ivPickUp = ivPickUp;
        this.ivSlideToTop = ivSlideToTop;
        this.llPerfectRide = llPerfectRide;
        this.llScheduleBooking = llScheduleBooking;
        this.tvPerfectRide = tvPerfectRide;
        this.tvPickup = tvPickup;
        this.tvPickupDesc = tvPickupDesc;
        this.tvScheduleTime = tvScheduleTime;
        this.vActionInRide = vActionInRide;
        this.vDivider = vDivider;
        this.viewContentDelivery = viewContentDelivery;
        this.viewDeliveryContact = viewDeliveryContact;
    }

    /**
     * In the Impl this stores the value, sets dirty bit 0x1, notifies BR.customerInformation and
     * requests a rebind.
     */
    public abstract void setCustomerInformation(@Nullable CustomerInformation customerInformation);

    @Nullable
    public CustomerInformation getCustomerInformation() {
        return mCustomerInformation;
    }

    @NonNull
    public static ContentDeliveryMultipleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentDeliveryMultipleBinding inflate(@NonNull LayoutInflater inflater) {
        // The root view is returned unattached and without parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentDeliveryMultipleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the caller must place the returned root view in
        // a hierarchy.
        return ViewDataBinding.<ContentDeliveryMultipleBinding>inflateInternal(inflater, R.layout.content_delivery_multiple, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ContentDeliveryMultipleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id picks the binding class to build. attachToRoot matters only when root is
        // non-null.
        return ViewDataBinding.<ContentDeliveryMultipleBinding>inflateInternal(inflater, R.layout.content_delivery_multiple, root, attachToRoot, bindingComponent);
    }

    public static ContentDeliveryMultipleBinding bind(@NonNull View view) {
        // For a view already inflated from content_delivery_multiple without data binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentDeliveryMultipleBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from this layout, since the layout id
        // selects the binding class that is created.
        return (ContentDeliveryMultipleBinding)bind(bindingComponent, view, R.layout.content_delivery_multiple);
    }
}
