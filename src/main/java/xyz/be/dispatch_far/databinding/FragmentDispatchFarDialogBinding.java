/*
 * Holds the views of the fragment_dispatch_far_dialog layout: accept and cancel controls, pickup
 * and drop-off text, price, rating, vehicle, waiting time, schedule and ride labels, the customer
 * avatar, icons, a progress bar and a layout barrier. It also keeps a bindable
 * DispatchFarDialogViewModel slot. The constructor only stores references, and the static inflate
 * and bind methods forward to the library with this layout id, so callers reach the views through
 * these fields.
 */
package xyz.be.dispatch_far.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_far.R;
import xyz.be.dispatch_far.dialog.DispatchFarDialogViewModel;

@SuppressWarnings("ALL")
public abstract class FragmentDispatchFarDialogBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Barrier is a virtual helper that positions sibling views; it draws
     * nothing itself.
     */
    @NonNull
    public final Barrier barrierTimeWaiting;

    /**
     * Declared as an AppCompatTextView, not a button type, although it serves as the accept
     * control.
     */
    @NonNull
    public final AppCompatTextView btnAcceptRequestRide;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatImageView ivCustomerAvatar;

    @NonNull
    public final AppCompatImageView ivStart;

    @NonNull
    public final ProgressBar progressBarDispatch;

    @NonNull
    public final AppCompatTextView tvDropOff;

    @NonNull
    public final AppCompatTextView tvDropOffDesc;

    @NonNull
    public final AppCompatTextView tvMultiplyPrice;

    @NonNull
    public final AppCompatTextView tvPerfectRide;

    @NonNull
    public final AppCompatTextView tvPickup;

    @NonNull
    public final AppCompatTextView tvPickupDesc;

    @NonNull
    public final AppCompatTextView tvRating;

    @NonNull
    public final AppCompatTextView tvScheduleBooking;

    @NonNull
    public final AppCompatTextView tvTimeWaiting;

    @NonNull
    public final AppCompatTextView tvVehicle;

    @NonNull
    public final AppCompatImageView viewExpend;

    /**
     * The parameter order must match the subclass's super call exactly, since each view is
     * assigned by position. Unlike the main screen binding, no nested bindings are registered
     * here.
     */
    public FragmentDispatchFarDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierTimeWaiting, AppCompatTextView btnAcceptRequestRide, AppCompatButton btnCancel, AppCompatImageView ivCustomerAvatar, AppCompatImageView ivStart, ProgressBar progressBarDispatch, AppCompatTextView tvDropOff, AppCompatTextView tvDropOffDesc, AppCompatTextView tvMultiplyPrice, AppCompatTextView tvPerfectRide, AppCompatTextView tvPickup, AppCompatTextView tvPickupDesc, AppCompatTextView tvRating, AppCompatTextView tvScheduleBooking, AppCompatTextView tvTimeWaiting, AppCompatTextView tvVehicle, AppCompatImageView viewExpend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierTimeWaiting = barrierTimeWaiting;
        this.btnAcceptRequestRide = btnAcceptRequestRide;
        this.btnCancel = btnCancel;
        this.ivCustomerAvatar = ivCustomerAvatar;
        this.ivStart = ivStart;
        this.progressBarDispatch = progressBarDispatch;
        this.tvDropOff = tvDropOff;
        this.tvDropOffDesc = tvDropOffDesc;
        this.tvMultiplyPrice = tvMultiplyPrice;
        this.tvPerfectRide = tvPerfectRide;
        this.tvPickup = tvPickup;
        this.tvPickupDesc = tvPickupDesc;
        this.tvRating = tvRating;
        this.tvScheduleBooking = tvScheduleBooking;
        this.tvTimeWaiting = tvTimeWaiting;
        this.tvVehicle = tvVehicle;
        this.viewExpend = viewExpend;
    }

    /**
     * Implementations store the model in mViewModel, which getViewModel returns.
     */
    public abstract void setViewModel(@Nullable DispatchFarDialogViewModel viewModel);

    @Nullable
    public DispatchFarDialogViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Writing this field directly bypasses setViewModel, so no rebind is scheduled.
     */
    @Bindable
    public DispatchFarDialogViewModel mViewModel;

    /**
     * Inflates with the default component. With attachToRoot true, the view is added to root.
     */
    @NonNull
    public static FragmentDispatchFarDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDispatchFarDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDispatchFarDialogBinding>inflateInternal(inflater, R.layout.fragment_dispatch_far_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root
     * view itself.
     */
    @NonNull
    public static FragmentDispatchFarDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDispatchFarDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDispatchFarDialogBinding>inflateInternal(inflater, R.layout.fragment_dispatch_far_dialog, null, false, component);
    }

    /**
     * The cast in the delegate assumes the view came from fragment_dispatch_far_dialog.
     */
    public static FragmentDispatchFarDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDispatchFarDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDispatchFarDialogBinding)bind(component, view, R.layout.fragment_dispatch_far_dialog);
    }
}
