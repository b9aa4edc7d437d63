/*
 * Binds a DispatchCityTourDialogViewModel to a dialog layout of fifteen views. Setting the view
 * model, or a change in its customer information LiveData, sets a dirty bit and requests a rebind.
 * executeBindings then reads the current CustomerInformation and pushes its vehicle, pickup,
 * rating, fare factor and rental duration values into the views. Whether the booking is scheduled
 * decides the colors, visibilities and progress drawable of several views at once. Inside this
 * class, mDirtyFlags is the state shared by the setters, the LiveData callback and
 * executeBindings, and after initialization it is read or written only inside synchronized(this).
 */
package xyz.be.dispatch_city_tour.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_city_tour.BR;
import xyz.be.dispatch_city_tour.R;

public class FragmentDispatchCityTourDialogBindingImpl extends FragmentDispatchCityTourDialogBinding {

    /**
     * Maps the ids of the cancel button and the bottom barrier, which carry no binding
     * expressions, to slots 13 and 14 of the 15-entry bindings array filled by mapBindings; the
     * other slots are located through the layout's binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_cancel, 13);
        sViewsWithIds.put(R.id.barrier_bottom, 14);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Container at bindings slot 7; executeBindings switches its background color by
     * isScheduleBooking.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView7;

    /**
     * mapBindings walks the root once and collects 15 views, with slot 0 being the root scroll
     * view, before the private constructor casts them.
     */
    public FragmentDispatchCityTourDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    /**
     * Each slot is cast to a fixed view type, so the indexes must match the layout's numbering; a
     * slot holding a different view type would throw a ClassCastException here.
     */
    private FragmentDispatchCityTourDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: only the customer information LiveData,
        // which executeBindings registers as local field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Each bound view has already been located by its layout tag, so the tag is reset to null
        // and is no longer kept on the view.
        this.btnAcceptRequestRide.setTag(null);
        this.imgVehicle.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.progressBarDispatch.setTag(null);
        this.tvMultiplyPrice.setTag(null);
        this.tvPickUpTime.setTag(null);
        this.tvPickup.setTag(null);
        this.tvPickupDesc.setTag(null);
        this.tvRating.setTag(null);
        this.tvRentalDuration.setTag(null);
        this.tvScheduleBooking.setTag(null);
        this.tvVehicle.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the root
        // view, for example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views get default
        // values even before a view model is set.
        invalidateAll();
    }

    /**
     * Sets only bit 2 (0x4). Because executeBindings tests the mask 0x7, this single bit
     * recomputes every value, so overwriting any other pending bits loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, from a setter or LiveData change until the next
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, and its value must be a DispatchCityTourDialogViewModel or
     * null, or the cast throws. Any other id returns false, so the caller can tell that the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((xyz.be.dispatch_city_tour.new_request.DispatchCityTourDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 1 (0x2) is raised, so the rebind reads the new value. A null
     * model is allowed and binds null texts and default states.
     */
    @Override
    public void setViewModel(@Nullable xyz.be.dispatch_city_tour.new_request.DispatchCityTourDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 0 is the customer information LiveData registered in executeBindings; any other
     * id returns false and requests no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomerInformationInformation(fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 (0x1) and returns true only for BR._all; any other field id is ignored and
     * returns false.
     */
    public final boolean onChangeViewModelCustomerInformationInformation(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The dirty flags are copied and cleared under the lock first, so a change that arrives while
     * the views are being updated sets fresh bits for another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCustomerInformationRating = null;
        androidx.lifecycle.LiveData<xyz.be.model.CustomerInformation> viewModelCustomerInformationInformation = null;
        boolean viewModelCustomerInformationShouldDisplayFareFactor = false;
        int viewModelCustomerInformationShouldDisplayFareFactorViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCustomerInformationVehicleImage = null;
        int viewModelCustomerInformationIsScheduleBookingViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCustomerInformationDisplayFareFactor = null;
        int viewModelCustomerInformationIsScheduleBookingColorColorSelectiveYellowColorColorCloudBurst100 = 0;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableProgressBarDispatchContextViewModelCustomerInformationIsScheduleBookingDrawableProgressBarDispatchScheduleDrawableProgressBarDispatch = null;
        xyz.be.dispatch_city_tour.new_request.DispatchCityTourDialogViewModel viewModel = mViewModel;
        java.lang.String viewModelCustomerInformationPickUpInformationPickUpName = null;
        boolean viewModelCustomerInformationIsScheduleBooking = false;
        int viewModelCustomerInformationIsScheduleBookingColorColorStratosColorColorSelectiveYellow = 0;
        int viewModelCustomerInformationRentalDurationColorColorWhiteColorColorCloudBurst100 = 0;
        xyz.be.model.CustomerInformation viewModelCustomerInformation = null;
        java.lang.String customerInformationDateTimeStringTvRentalDurationContextRentalDuration = null;
        int viewModelCustomerInformationIsScheduleBookingColorColorWhiteColorColorCloudBurst100 = 0;
        java.lang.String customerInformationDateTimeStringTvRentalDurationContextRentalDuration1 = null;
        int viewModelCustomerInformationIsScheduleBookingColorColorWhiteColorColorCloudBurst1001 = 0;
        java.lang.String viewModelCustomerInformationPickUpInformationPickUpAddress = null;
        java.lang.Long viewModelCustomerInformationRentalDuration1 = null;
        long viewModelCustomerInformationRentalDuration2 = 0;
        java.lang.String viewModelCustomerInformationVehicleName = null;
        xyz.be.model.PickUpInformation viewModelCustomerInformationPickUpInformation = null;
        java.lang.Boolean viewModelCustomerInformationIsScheduleBooking1 = null;

        // Any of bits 0 to 2 (customer info changed, view model set, full invalidate) recomputes
        // every value; no view has its own finer-grained check.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the LiveData stays null, and the registration below then
                // drops any earlier observation.
                if (viewModel != null) {
                    // read viewModel.customerInformation
                    viewModelCustomerInformationInformation = viewModel.getCustomerInformation();
                }
                // Local field 0 is registered again on every pass, so replacing the view model
                // moves the observer to the new LiveData, whose changes arrive through
                // onFieldChange.
                updateLiveDataRegistration(0, viewModelCustomerInformationInformation);


                // A LiveData holding no value yields null, and every derived value below then
                // keeps its default: null texts, false booleans and a duration of zero.
                if (viewModelCustomerInformationInformation != null) {
                    // read viewModel.customerInformation.getValue()
                    viewModelCustomerInformation = viewModelCustomerInformationInformation.getValue();
                }


                // Properties are read only when a CustomerInformation exists. Rental duration and
                // the schedule flag come back boxed, so a null from the model is later unboxed by
                // safeUnbox to 0 and false.
                if (viewModelCustomerInformation != null) {
                    viewModelCustomerInformationVehicleName = viewModelCustomerInformation.getVehicleName();
                    viewModelCustomerInformationVehicleImage = viewModelCustomerInformation.getVehicleImage();
                    viewModelCustomerInformationPickUpInformation = viewModelCustomerInformation.getPickUpInformation();
                    viewModelCustomerInformationDisplayFareFactor = viewModelCustomerInformation.getDisplayFareFactor();
                    viewModelCustomerInformationShouldDisplayFareFactor = viewModelCustomerInformation.getShouldDisplayFareFactor();
                    viewModelCustomerInformationRentalDuration1 = viewModelCustomerInformation.getRentalDuration();
                    viewModelCustomerInformationIsScheduleBooking1 = viewModelCustomerInformation.isScheduleBooking();
                    viewModelCustomerInformationRating = viewModelCustomerInformation.getRating();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelCustomerInformationShouldDisplayFareFactor) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // Without pickup information, the name and address stay null, which clears both
                // pickup texts.
                if (viewModelCustomerInformationPickUpInformation != null) {
                    // read viewModel.customerInformation.getValue().pickUpInformation.pickUpName
                    viewModelCustomerInformationPickUpInformationPickUpName = viewModelCustomerInformationPickUpInformation.getPickUpName();
                    // read viewModel.customerInformation.getValue().pickUpInformation.pickUpAddress
                    viewModelCustomerInformationPickUpInformationPickUpAddress = viewModelCustomerInformationPickUpInformation.getPickUpAddress();
                }
                    // read viewModel.customerInformation.getValue().shouldDisplayFareFactor ? View.VISIBLE : View.GONE
                    viewModelCustomerInformationShouldDisplayFareFactorViewVISIBLEViewGONE = ((viewModelCustomerInformationShouldDisplayFareFactor) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read safeUnbox(viewModel.customerInformation.getValue().getRentalDuration())
                viewModelCustomerInformationRentalDuration2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCustomerInformationRentalDuration1);
                // read safeUnbox(viewModel.customerInformation.getValue().isScheduleBooking())
                viewModelCustomerInformationIsScheduleBooking = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCustomerInformationIsScheduleBooking1);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelCustomerInformationIsScheduleBooking) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.customerInformation.getValue().isScheduleBooking() ? View.VISIBLE : View.GONE
                    viewModelCustomerInformationIsScheduleBookingViewVISIBLEViewGONE = ((viewModelCustomerInformationIsScheduleBooking) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read DateExtensionsKt.getDateTimeFromMinutes(context, viewModel.customerInformation.getValue().getRentalDuration())
                    customerInformationDateTimeStringTvRentalDurationContextRentalDuration = xyz.be.common.extension.DateExtensionsKt.getDateTimeFromMinutes(getRoot().getContext(), viewModelCustomerInformationRentalDuration2);


                        // read viewModel.customerInformation.getValue().isScheduleBooking() ? @drawable/progress_bar_dispatch_schedule : @drawable/progress_bar_dispatch
                        AppCompatResourcesGetDrawableProgressBarDispatchContextViewModelCustomerInformationIsScheduleBookingDrawableProgressBarDispatchScheduleDrawableProgressBarDispatch = viewModelCustomerInformationIsScheduleBooking ? androidx.appcompat.content.res.AppCompatResources.getDrawable(progressBarDispatch.getContext(), R.drawable.progress_bar_dispatch_schedule) : androidx.appcompat.content.res.AppCompatResources.getDrawable(progressBarDispatch.getContext(), R.drawable.progress_bar_dispatch);
                        // read viewModel.customerInformation.getValue().isScheduleBooking() ? @color/color_white : @color/color_cloud_burst_100
                        viewModelCustomerInformationIsScheduleBookingColorColorWhiteColorColorCloudBurst100 = viewModelCustomerInformationIsScheduleBooking ? androidx.databinding.ViewDataBinding.getColorFromResource(tvPickupDesc, R.color.color_white) : androidx.databinding.ViewDataBinding.getColorFromResource(tvPickupDesc, R.color.color_cloud_burst_100);
                    // read viewModel.customerInformation.getValue().isScheduleBooking() ? @color/color_white : @color/color_cloud_burst_100
                    viewModelCustomerInformationIsScheduleBookingColorColorWhiteColorColorCloudBurst1001 = viewModelCustomerInformationIsScheduleBooking ? androidx.databinding.ViewDataBinding.getColorFromResource(tvPickup, R.color.color_white) : androidx.databinding.ViewDataBinding.getColorFromResource(tvPickup, R.color.color_cloud_burst_100);
                    // read String.format(@string/rental_duration, DateExtensionsKt.getDateTimeFromMinutes(context, viewModel.customerInformation.getValue().getRentalDuration()))
                    customerInformationDateTimeStringTvRentalDurationContextRentalDuration1 = java.lang.String.format(((tvRentalDuration.getResources().getString(R.string.rental_duration))), customerInformationDateTimeStringTvRentalDurationContextRentalDuration);
                    // read viewModel.customerInformation.getValue().isScheduleBooking() ? @color/color_white : @color/color_cloud_burst_100
                    viewModelCustomerInformationRentalDurationColorColorWhiteColorColorCloudBurst100 = viewModelCustomerInformationIsScheduleBooking ? androidx.databinding.ViewDataBinding.getColorFromResource(tvRentalDuration, R.color.color_white) : androidx.databinding.ViewDataBinding.getColorFromResource(tvRentalDuration, R.color.color_cloud_burst_100);
                    // read viewModel.customerInformation.getValue().isScheduleBooking() ? @color/color_stratos : @color/color_selective_yellow
                    viewModelCustomerInformationIsScheduleBookingColorColorStratosColorColorSelectiveYellow = viewModelCustomerInformationIsScheduleBooking ? androidx.databinding.ViewDataBinding.getColorFromResource(mboundView7, R.color.color_stratos) : androidx.databinding.ViewDataBinding.getColorFromResource(mboundView7, R.color.color_selective_yellow);
                    // read viewModel.customerInformation.getValue().isScheduleBooking() ? @color/color_selective_yellow : @color/color_cloud_burst_100
                    viewModelCustomerInformationIsScheduleBookingColorColorSelectiveYellowColorColorCloudBurst100 = viewModelCustomerInformationIsScheduleBooking ? androidx.databinding.ViewDataBinding.getColorFromResource(btnAcceptRequestRide, R.color.color_selective_yellow) : androidx.databinding.ViewDataBinding.getColorFromResource(btnAcceptRequestRide, R.color.color_cloud_burst_100);
            }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

                // Example: isScheduleBooking true gives the button selective-yellow text, the
                // container a stratos background, the schedule progress drawable, white pickup,
                // address and duration text, and shows tvPickUpTime and tvScheduleBooking; false
                // gives cloud-burst-100 text, a selective-yellow background, the plain progress
                // drawable, and hides both views with GONE.
                this.btnAcceptRequestRide.setTextColor(viewModelCustomerInformationIsScheduleBookingColorColorSelectiveYellowColorColorCloudBurst100);
            // The vehicle image value, which can be null when no data is present, goes to the
            // setVehicleImage binding adapter.
            xyz.be.common.binding.DispatchTransportBindingKt.setVehicleImage(this.imgVehicle, viewModelCustomerInformationVehicleImage);
            // The resolved color int is wrapped into a drawable by
            // Converters.convertColorToDrawable before it is set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelCustomerInformationIsScheduleBookingColorColorStratosColorColorSelectiveYellow));
            this.progressBarDispatch.setProgressDrawable(AppCompatResourcesGetDrawableProgressBarDispatchContextViewModelCustomerInformationIsScheduleBookingDrawableProgressBarDispatchScheduleDrawableProgressBarDispatch);
            // The fare factor text is set even while the view is hidden; shouldDisplayFareFactor
            // false, which is also the default without data, makes the view GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMultiplyPrice, viewModelCustomerInformationDisplayFareFactor);
            this.tvMultiplyPrice.setVisibility(viewModelCustomerInformationShouldDisplayFareFactorViewVISIBLEViewGONE);
            this.tvPickUpTime.setVisibility(viewModelCustomerInformationIsScheduleBookingViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickup, viewModelCustomerInformationPickUpInformationPickUpName);
            this.tvPickup.setTextColor(viewModelCustomerInformationIsScheduleBookingColorColorWhiteColorColorCloudBurst1001);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickupDesc, viewModelCustomerInformationPickUpInformationPickUpAddress);
            this.tvPickupDesc.setTextColor(viewModelCustomerInformationIsScheduleBookingColorColorWhiteColorColorCloudBurst100);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRating, viewModelCustomerInformationRating);
            // The rental duration in minutes goes through getDateTimeFromMinutes and then fills
            // the rental_duration format string; with no data, the minutes are 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRentalDuration, customerInformationDateTimeStringTvRentalDurationContextRentalDuration1);
            this.tvRentalDuration.setTextColor(viewModelCustomerInformationRentalDurationColorColorWhiteColorColorCloudBurst100);
            this.tvScheduleBooking.setVisibility(viewModelCustomerInformationIsScheduleBookingViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVehicle, viewModelCustomerInformationVehicleName);
        }
    }
    // dirty flag
    // bit 0: customer information LiveData, bit 1: viewModel, bit 2: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
