/*
 * Declares the view handles and the bindable customerInformation value for the content_delivery_4h
 * layout, along with static factories that inflate or bind that layout. A concrete subclass
 * supplies every view to the constructor, which stores each one once in a final field; the same
 * subclass must implement setCustomerInformation. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Both bind overloads reach the
 * three-argument ViewDataBinding.bind, so the object returned is the binding class registered for
 * that layout.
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
import xyz.be.dispatch_delivery_multiple.custom_view.Delivery4hContactView;
import xyz.be.model.CustomerInformation;

/**
 * Abstract, so this type only holds view references and the bound value; evaluating binding
 * expressions is left to a subclass.
 */
public abstract class ContentDelivery4hBinding extends ViewDataBinding {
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
    public final AppCompatImageView icGallery;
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
    public final AppCompatTextView tvPreview;
    @NonNull
    public final AppCompatTextView tvScheduleTime;
    @NonNull
    public final LinearLayoutCompat vActionInRide;
    @NonNull
    public final View vDivider;
    @NonNull
    public final ConstraintLayout viewContentDelivery;
    /**
     * Unlike the plain view handles, this is a custom view with its own type,
     * Delivery4hContactView.
     */
    @NonNull
    public final Delivery4hContactView viewDeliveryContact;
    @NonNull
    public final ConstraintLayout viewPhotos;
    @Bindable
    public CustomerInformation mCustomerInformation;

    /**
     * Arguments must arrive in exactly this order because each is assigned to the field of the
     * same name. _localFieldCount tells ViewDataBinding how many observable fields the subclass
     * will track.
     */
    public ContentDelivery4hBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView btnArrived, AppCompatTextView btnDeliveryFailed,
        AppCompatTextView btnDeliverySuccess, AppCompatImageButton btnGoogleMapNavigtaion,
        AppCompatTextView btnKycConfirm, SwipeButton btnSwipe, AppCompatTextView btnTakePhotos,
        AppCompatImageView icGallery, AppCompatImageView ivPickUp, AppCompatImageView ivSlideToTop,
        LinearLayoutCompat llPerfectRide, LinearLayoutCompat llScheduleBooking,
        AppCompatTextView tvPerfectRide, AppCompatTextView tvPickup, AppCompatTextView tvPickupDesc,
        AppCompatTextView tvPreview, AppCompatTextView tvScheduleTime,
        LinearLayoutCompat vActionInRide, View vDivider, ConstraintLayout viewContentDelivery,
        Delivery4hContactView viewDeliveryContact, ConstraintLayout viewPhotos) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnArrived = btnArrived;
        this.btnDeliveryFailed = btnDeliveryFailed;
        this.btnDeliverySuccess = btnDeliverySuccess;
        this.btnGoogleMapNavigtaion = btnGoogleMapNavigtaion;
        this.btnKycConfirm = btnKycConfirm;
        this.btnSwipe = btnSwipe;
        this.btnTakePhotos = btnTakePhotos;
        this.icGallery = icGallery;
        this.ivPickUp = ivPickUp;
        this.ivSlideToTop = ivSlideToTop;
        this.llPerfectRide = llPerfectRide;
        this.llScheduleBooking = llScheduleBooking;
        this.tvPerfectRide = tvPerfectRide;
        this.tvPickup = tvPickup;
        this.tvPickupDesc = tvPickupDesc;
        this.tvPreview = tvPreview;
        this.tvScheduleTime = tvScheduleTime;
        this.vActionInRide = vActionInRide;
        this.vDivider = vDivider;
        this.viewContentDelivery = viewContentDelivery;
        this.viewDeliveryContact = viewDeliveryContact;
        this.viewPhotos = viewPhotos;
    }

    /**
     * Left abstract so the concrete binding decides how storing a new value marks its views for
     * the next rebind.
     */
    public abstract void setCustomerInformation(@Nullable CustomerInformation customerInformation);

    @Nullable
    public CustomerInformation getCustomerInformation() {
        return mCustomerInformation;
    }

    @NonNull
    public static ContentDelivery4hBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil currently holds as its default, which is null
        // when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentDelivery4hBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view is neither attached nor given layout params
        // from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentDelivery4hBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the caller must add the returned root view to a
        // hierarchy itself.
        return ViewDataBinding.<ContentDelivery4hBinding>inflateInternal(inflater, R.layout.content_delivery_4h, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ContentDelivery4hBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id passed here selects which binding class is built. attachToRoot only takes
        // effect when root is non-null.
        return ViewDataBinding.<ContentDelivery4hBinding>inflateInternal(inflater, R.layout.content_delivery_4h, root, attachToRoot, bindingComponent);
    }

    public static ContentDelivery4hBinding bind(@NonNull View view) {
        // Meant for a view already inflated from content_delivery_4h without data binding, for
        // example through setContentView or an include.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentDelivery4hBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only when the view was inflated from this layout, because the layout
        // id picks the binding class that is created.
        return (ContentDelivery4hBinding)bind(bindingComponent, view, R.layout.content_delivery_4h);
    }
}
