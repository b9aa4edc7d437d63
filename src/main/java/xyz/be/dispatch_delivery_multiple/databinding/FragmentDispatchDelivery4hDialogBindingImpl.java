/*
 * Fills the dialog's views from the customer information LiveData of
 * DispatchDeliveryMultipleDialogViewModel. The constructor maps the layout into 17 slots, wires
 * them to the parent fields and calls invalidateAll for the first pass. mDirtyFlags is shared
 * under a lock: bit 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full invalidation.
 * executeBindings copies and clears these bits and, when any bit in mask 0x7 is set, re-reads the
 * data. It then derives texts, colors, visibilities and the progress drawable, and writes them to
 * the views in one batch.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import xyz.be.common.extension.CurrencyExtensionsKt;
import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.DispatchDeliveryMultipleBindingKt;
import xyz.be.dispatch_delivery_multiple.R;
import xyz.be.dispatch_delivery_multiple.new_request.DispatchDeliveryMultipleDialogViewModel;
import xyz.be.model.CustomerInformation;
import xyz.be.model.FareInformation;
import xyz.be.model.PickUpInformation;

public class FragmentDispatchDelivery4hDialogBindingImpl extends FragmentDispatchDelivery4hDialogBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get the slots after the 14 tagged ones.
        // btn_cancel goes to 14, barrierContent to 15 and tv_first_pickup to 16, which is why
        // mapBindings is asked for 17 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_cancel, 14);
        sViewsWithIds.put(R.id.barrierContent, 15);
        sViewsWithIds.put(R.id.tv_first_pickup, 16);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView8;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView9;

    public FragmentDispatchDelivery4hDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private FragmentDispatchDelivery4hDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, for the LiveData registered as field 0. The array
        // indexes must follow the parameter order of the abstract constructor. For example,
        // bindings[13] becomes btnAcceptRequestRide and bindings[1] becomes tvVehicle.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clears the tags mapBindings used to locate each bound view.
        this.btnAcceptRequestRide.setTag(null);
        this.imgVehicle.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBarDispatch.setTag(null);
        this.tvCod.setTag(null);
        this.tvDelivery4h.setTag(null);
        this.tvPerfectRide.setTag(null);
        this.tvPickup.setTag(null);
        this.tvPickupDesc.setTag(null);
        this.tvScheduleBooking.setTag(null);
        this.tvVehicle.setTag(null);
        this.viewCod.setTag(null);
        // Ties this binding to the root view so that a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x4, which lies inside mask 0x7 and so forces
                // every value to be recomputed on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value covers both the all-ones start value and any bit still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable this layout declares. Any other id leaves the binding
        // unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((xyz.be.dispatch_delivery_multiple.new_request.DispatchDeliveryMultipleDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.be.dispatch_delivery_multiple.new_request.DispatchDeliveryMultipleDialogViewModel ViewModel) {
        // Bit 0x2 makes the next pass call getCustomerInformation again and move the LiveData
        // registration to the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
            // executeBindings.
            case 0 :
                return onChangeViewModelCustomerInformation(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelCustomerInformation(int fieldId) {
        // Only a change reported as BR._all sets bit 0x1. Any other field id returns false and
        // leaves the flags as they were.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being written then sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomerInformation viewModelCustomerInformation = null;
        LiveData<CustomerInformation> viewModelCustomerInformationJavaLangObjectNull = null;
        DispatchDeliveryMultipleDialogViewModel viewModel = mViewModel;
        FareInformation fareInformation = null;
        Integer totalOrder = null;
        boolean needShowCodAndKyc = false;
        String vehicleName = null;
        String vehicleImage = null;
        Boolean scheduleBooking = null;
        boolean perfectRide = false;
        String smartLogisticLabel = null;
        PickUpInformation pickUpInformation = null;
        Double totalCodAmount = null;
        boolean isScheduleBooking = false;
        boolean notScheduleBooking = false;
        String countOrderText = null;
        String codText = null;
        String pickUpName = null;
        String pickUpAddress = null;
        Drawable progressDrawable = null;
        int contentBackgroundColor = 0;
        int acceptRequestRideTextColor = 0;
        int pickUpTextColor = 0;
        int pickUpDescTextColor = 0;
        int viewCodVisibility = 0;
        int tvCodVisibility = 0;
        int scheduleBookingVisibility = 0;
        int perfectRideVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelCustomerInformationJavaLangObjectNull = viewModel.getCustomerInformation();
            }
            // This runs on every pass, so the observer follows whichever LiveData the current view
            // model returns, including none when the view model is null.
            updateLiveDataRegistration(0, viewModelCustomerInformationJavaLangObjectNull);

            if (viewModelCustomerInformationJavaLangObjectNull != null) {
                viewModelCustomerInformation = viewModelCustomerInformationJavaLangObjectNull.getValue();
            }

            // With no view model or no current value, every derived field keeps its default: null
            // texts and false for the COD, schedule and perfect ride flags.
            if (viewModelCustomerInformation != null) {
                totalOrder = viewModelCustomerInformation.getTotalOrder();
                vehicleName = viewModelCustomerInformation.getVehicleName();
                vehicleImage = viewModelCustomerInformation.getVehicleImage();
                pickUpInformation = viewModelCustomerInformation.getPickUpInformation();
                smartLogisticLabel = viewModelCustomerInformation.getSmartLogisticLabel();
                scheduleBooking = viewModelCustomerInformation.isScheduleBooking();
                needShowCodAndKyc = viewModelCustomerInformation.isNeedShowCodAndKyc();
                fareInformation = viewModelCustomerInformation.getFareInformation();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(needShowCodAndKyc) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
            }

            countOrderText = String.format(mboundView9.getResources().getString(R.string.count_order), totalOrder);
            // safeUnbox turns a null isScheduleBooking into false.
            isScheduleBooking = ViewDataBinding.safeUnbox(scheduleBooking);
            // When COD should not be shown, the viewCod container becomes INVISIBLE (4) and keeps
            // its space, while tvCod becomes GONE (8). With needShowCodAndKyc true, both become
            // VISIBLE (0).
            viewCodVisibility = ((needShowCodAndKyc) ? (0) : (4));
            tvCodVisibility = ((needShowCodAndKyc) ? (0) : (8));
            if((dirtyFlags & 0x7L) != 0) {
                if(isScheduleBooking) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                }
            }
            if (pickUpInformation != null) {
                pickUpName = pickUpInformation.getPickUpName();
                pickUpAddress = pickUpInformation.getPickUpAddress();
            }
            if (fareInformation != null) {
                totalCodAmount = fareInformation.getTotalCodAmount();
            }

            scheduleBookingVisibility = ((isScheduleBooking) ? (0) : (8));
            // A scheduled booking selects the schedule progress drawable, a color_stratos
            // background, yellow accept text and white pickup texts. Otherwise the background is
            // color_selective_yellow and those texts use color_cloud_burst_100.
            progressDrawable = AppCompatResources.getDrawable(progressBarDispatch.getContext(),
                    isScheduleBooking ? R.drawable.progress_bar_dispatch_schedule : R.drawable.progress_bar_dispatch);
            contentBackgroundColor = ((isScheduleBooking) ? (getColorFromResource(mboundView8, R.color.color_stratos)) : (getColorFromResource(mboundView8, R.color.color_selective_yellow)));
            acceptRequestRideTextColor = getColorFromResource(btnAcceptRequestRide,
                    isScheduleBooking ? R.color.color_selective_yellow : R.color.color_cloud_burst_100);
            notScheduleBooking = !isScheduleBooking;
            pickUpTextColor = getColorFromResource(tvPickup,
                    isScheduleBooking ? R.color.color_white : R.color.color_cloud_burst_100);
            pickUpDescTextColor = getColorFromResource(tvPickupDesc,
                    isScheduleBooking ? R.color.color_white : R.color.color_cloud_burst_100);
            // A missing total COD amount unboxes to 0.0, so the COD text is still formatted with
            // an amount.
            double codAmount = ViewDataBinding.safeUnbox(totalCodAmount);
            // 0x100000L marks that perfectRide has to be read (booking is not scheduled)
            if((dirtyFlags & 0x7L) != 0) {
                if(notScheduleBooking) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

            String formattedCodAmount = CurrencyExtensionsKt.formatCurrencyKValue(codAmount);
            // The amount formatted by formatCurrencyKValue is inserted into the
            // total_new_request_cod string.
            codText = String.format(tvCod.getResources().getString(R.string.total_new_request_cod), formattedCodAmount);
        }
        if ((dirtyFlags & 0x100000L) != 0) {
            // A null customer information or a null isPerfectRide gives false here.
            perfectRide = ViewDataBinding.safeUnbox(viewModelCustomerInformation != null ? viewModelCustomerInformation.isPerfectRide() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The perfect ride label shows only for a booking that is not scheduled. For example,
            // scheduled true with perfectRide true gives 8 (GONE), and scheduled false with
            // perfectRide true gives 0 (VISIBLE).
            boolean showPerfectRide = (notScheduleBooking) && (perfectRide);
            if(showPerfectRide) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
            perfectRideVisibility = ((showPerfectRide) ? (0) : (8));
        }
        // All view writes happen together, and only after a pass in which at least one source bit
        // in 0x7 was set.
        if ((dirtyFlags & 0x7L) != 0) {
            this.btnAcceptRequestRide.setTextColor(acceptRequestRideTextColor);
            // The vehicle image URL is handed to setImageFromUrl in
            // DispatchDeliveryMultipleBindingKt, which loads it into imgVehicle.
            DispatchDeliveryMultipleBindingKt.setImageFromUrl(this.imgVehicle, vehicleImage);
            ViewBindingAdapter.setBackground(this.mboundView8, Converters.convertColorToDrawable(contentBackgroundColor));
            TextViewBindingAdapter.setText(this.mboundView9, countOrderText);
            this.progressBarDispatch.setProgressDrawable(progressDrawable);
            TextViewBindingAdapter.setText(this.tvCod, codText);
            this.tvCod.setVisibility(tvCodVisibility);
            TextViewBindingAdapter.setText(this.tvDelivery4h, smartLogisticLabel);
            this.tvPerfectRide.setVisibility(perfectRideVisibility);
            TextViewBindingAdapter.setText(this.tvPickup, pickUpName);
            this.tvPickup.setTextColor(pickUpTextColor);
            TextViewBindingAdapter.setText(this.tvPickupDesc, pickUpAddress);
            this.tvPickupDesc.setTextColor(pickUpDescTextColor);
            this.tvScheduleBooking.setVisibility(scheduleBookingVisibility);
            TextViewBindingAdapter.setText(this.tvVehicle, vehicleName);
            this.viewCod.setVisibility(viewCodVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
