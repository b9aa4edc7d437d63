/*
 * Keeps the views of the dispatch delivery dialog in step with the customer information that the
 * view model exposes as LiveData. Setting the view model, a change in that LiveData, or
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock. It then reads the current CustomerInformation, works out
 * texts, colours, drawables and visibilities, and writes them to the views. Scheduled bookings
 * switch the colour scheme and icons, multi-drop deliveries replace the drop-off name with a
 * deliveries summary, and the verified, fare factor and COD flags each show or hide their own
 * views.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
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
import xyz.be.model.DropOffInformation;
import xyz.be.model.FareInformation;
import xyz.be.model.PickUpInformation;

public class FragmentDispatchDeliveryMultipleDialogBindingImpl extends FragmentDispatchDeliveryMultipleDialogBinding {

    /**
     * Views that have an id but no binding expression, mapped from resource id to their slot in
     * the bindings array, so slots 22 to 24 are found by id rather than by tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_cancel, 22);
        sViewsWithIds.put(R.id.view_cod, 23);
        sViewsWithIds.put(R.id.barrierContent, 24);
    }
    /**
     * Pending-change bits: 0x1 means the customerInformation LiveData changed, 0x2 a new view
     * model, 0x4 a full invalidation; the higher bits are only set inside executeBindings. It
     * starts with every bit set, and the constructor's invalidateAll then replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final NestedScrollView mboundView0;
    /**
     * Header container whose background colour switches with the booking kind.
     */
    @NonNull
    public final LinearLayoutCompat mboundView13;
    /**
     * Shown only for scheduled bookings; mboundView17 below is its exact opposite.
     */
    @NonNull
    public final AppCompatImageView mboundView16;
    @NonNull
    public final AppCompatImageView mboundView17;
    /**
     * Shown only when the delivery is verified.
     */
    @NonNull
    public final AppCompatImageView mboundView2;
    /**
     * mboundView3 and mboundView4 share one visibility, visible only when the delivery is
     * verified.
     */
    @NonNull
    public final AppCompatImageView mboundView3;
    @NonNull
    public final AppCompatTextView mboundView4;

    public FragmentDispatchDeliveryMultipleDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once into an array of 25 slots, indices 0 to 24, which the private
        // constructor then splits into named fields and unnamed mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    private FragmentDispatchDeliveryMultipleDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only the customerInformation LiveData, tracked as
        // local field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            );
        // Clears the tags that mapBindings used to find each view, leaving them free for other
        // use.
        this.btnAcceptRequestRide.setTag(null);
        this.imgVehicle.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBarDispatch.setTag(null);
        this.tvCod.setTag(null);
        this.tvDropOff.setTag(null);
        this.tvDropOffDesc.setTag(null);
        this.tvMultiplyPrice.setTag(null);
        this.tvPerfectRide.setTag(null);
        this.tvPickUpTime.setTag(null);
        this.tvPickup.setTag(null);
        this.tvPickupDesc.setTag(null);
        this.tvRating.setTag(null);
        this.tvScheduleBooking.setTag(null);
        this.tvVehicle.setTag(null);
        this.tvVerifiedCod.setTag(null);
        // Marks the root as belonging to this binding, then invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone already makes executeBindings
                // recompute and write every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even one from a single LiveData change, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id leaves state untouched and returns
        // false so the caller can tell it was not accepted.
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
        // A null model is allowed; the next bind then treats the customer information as missing.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the customerInformation LiveData, is observed, so any other id
        // causes no rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelCustomerInformation(fieldId);
    }
    public final boolean onChangeViewModelCustomerInformation(int fieldId) {
        // A LiveData update reports BR._all, so only that id marks bit 0x1; narrower field ids
        // return false.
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
        // Copying and zeroing the flags under the lock means a change that arrives while the views
        // are being written sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DispatchDeliveryMultipleDialogViewModel viewModel = mViewModel;
        // Defaults are kept when nothing changed or the model is missing: null texts, false flags,
        // and 0 for colours and visibilities, where 0 equals View.VISIBLE.
        CustomerInformation customerInformation = null;
        DropOffInformation defaultDropOffInformation = null;
        boolean isDeliveryMultiple = false;
        boolean isBeMarket = false;
        boolean isNotScheduleBooking = false;
        String pickUpName = null;
        String pickUpAddress = null;
        String dropOffAddress = null;
        String displayFareFactor = null;
        String rating = null;
        String codText = null;
        Drawable progressDrawable = null;
        int acceptButtonTextColor = 0;
        int headerBackgroundColor = 0;
        int pickUpColor = 0;
        int pickUpDescColor = 0;
        int dropOffColor = 0;
        int dropOffDescColor = 0;
        int verifiedVisibility = 0;
        int verifiedIconVisibility = 0;
        int verifiedCodVisibility = 0;
        int fareFactorVisibility = 0;
        int codVisibility = 0;
        int dropOffDescVisibility = 0;
        int scheduleVisibility = 0;
        int notScheduleVisibility = 0;

        // Any of the three low bits means the customer information may differ, so every derived
        // value is recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<CustomerInformation> customerInformationLiveData = null;
            if (viewModel != null) {
                // read viewModel.customerInformation
                customerInformationLiveData = viewModel.getCustomerInformation();
            }
            // Registers this binding as observer of the current LiveData in slot 0 and drops the
            // previous one; with a null view model the null LiveData clears the slot.
            updateLiveDataRegistration(0, customerInformationLiveData);
            if (customerInformationLiveData != null) {
                // read viewModel.customerInformation.getValue()
                customerInformation = customerInformationLiveData.getValue();
            }
            Boolean beMarket = null;
            PickUpInformation pickUpInformation = null;
            Boolean deliveryVerified = null;
            Boolean deliveryVerifiedForIcon = null;
            boolean shouldDisplayFareFactor = false;
            Boolean scheduleBooking = null;
            boolean needShowCodAndKyc = false;
            FareInformation fareInformation = null;
            // With no customer information, all booleans stay false and texts null. The dialog
            // then shows the not-scheduled colours, hides the fare factor and COD rows, and shows
            // the unverified COD label.
            if (customerInformation != null) {
                defaultDropOffInformation = customerInformation.getDefaultDropOffInformation();
                beMarket = customerInformation.isBeMarket();
                isDeliveryMultiple = customerInformation.isDeliveryMultiple();
                pickUpInformation = customerInformation.getPickUpInformation();
                deliveryVerified = customerInformation.isDeliveryVerified();
                displayFareFactor = customerInformation.getDisplayFareFactor();
                deliveryVerifiedForIcon = customerInformation.isDeliveryVerified();
                shouldDisplayFareFactor = customerInformation.getShouldDisplayFareFactor();
                scheduleBooking = customerInformation.isScheduleBooking();
                needShowCodAndKyc = customerInformation.isNeedShowCodAndKyc();
                fareInformation = customerInformation.getFareInformation();
                rating = customerInformation.getRating();
            }
            // The high bits record which branch was taken, so later blocks only fetch values the
            // chosen branch shows: 0x100000000 asks for the deliveries summary and 0x80000000 for
            // the single drop-off name.
            if (isDeliveryMultiple) {
                dirtyFlags |= 0x100000000L | 0x1000000000L;
            } else {
                dirtyFlags |= 0x80000000L | 0x800000000L;
            }
            dirtyFlags |= shouldDisplayFareFactor ? 0x100000L : 0x80000L;
            dirtyFlags |= needShowCodAndKyc ? 0x4000000L : 0x2000000L;
            dropOffAddress = defaultDropOffInformation != null ? defaultDropOffInformation.getDropOffAddress() : null;
            // safeUnbox turns a null Boolean into false, so a missing flag counts as not set.
            isBeMarket = ViewDataBinding.safeUnbox(beMarket);
            dropOffDescVisibility = isDeliveryMultiple ? View.GONE : View.VISIBLE;
            boolean isDeliveryVerified = ViewDataBinding.safeUnbox(deliveryVerified);
            boolean isDeliveryVerifiedForIcon = ViewDataBinding.safeUnbox(deliveryVerifiedForIcon);
            fareFactorVisibility = shouldDisplayFareFactor ? View.VISIBLE : View.GONE;
            boolean isScheduleBooking = ViewDataBinding.safeUnbox(scheduleBooking);
            codVisibility = needShowCodAndKyc ? View.VISIBLE : View.GONE;
            // 0x200000000 marks a non-market booking, the only case where the vehicle name is read
            // below.
            dirtyFlags |= isBeMarket ? 0x400000000L : 0x200000000L;
            if (isDeliveryVerified) {
                dirtyFlags |= 0x100L | 0x40000L;
            } else {
                dirtyFlags |= 0x80L | 0x20000L;
            }
            dirtyFlags |= isDeliveryVerifiedForIcon ? 0x400L : 0x200L;
            if (isScheduleBooking) {
                dirtyFlags |= 0x10L | 0x40L | 0x1000L | 0x4000L | 0x10000L | 0x400000L | 0x40000000L | 0x4000000000L | 0x10000000000L;
            } else {
                dirtyFlags |= 0x8L | 0x20L | 0x800L | 0x2000L | 0x8000L | 0x200000L | 0x20000000L | 0x2000000000L | 0x8000000000L;
            }
            if (pickUpInformation != null) {
                pickUpName = pickUpInformation.getPickUpName();
                pickUpAddress = pickUpInformation.getPickUpAddress();
            }
            Double totalCodAmount = fareInformation != null ? fareInformation.getTotalCodAmount() : null;
            verifiedCodVisibility = isDeliveryVerified ? View.GONE : View.VISIBLE;
            verifiedVisibility = isDeliveryVerified ? View.VISIBLE : View.GONE;
            verifiedIconVisibility = isDeliveryVerifiedForIcon ? View.VISIBLE : View.GONE;
            scheduleVisibility = isScheduleBooking ? View.VISIBLE : View.GONE;
            // Scheduled bookings get their own progress drawable, header colour and white pickup
            // and drop-off text. For example, isScheduleBooking true gives a stratos header with a
            // selective yellow accept label, while false gives a selective yellow header with a
            // cloud burst accept label and text.
            progressDrawable = AppCompatResources.getDrawable(progressBarDispatch.getContext(),
                    isScheduleBooking ? R.drawable.progress_bar_dispatch_schedule : R.drawable.progress_bar_dispatch);
            acceptButtonTextColor = getColorFromResource(btnAcceptRequestRide,
                    isScheduleBooking ? R.color.color_selective_yellow : R.color.color_cloud_burst_100);
            headerBackgroundColor = getColorFromResource(mboundView13,
                    isScheduleBooking ? R.color.color_stratos : R.color.color_selective_yellow);
            isNotScheduleBooking = !isScheduleBooking;
            notScheduleVisibility = isScheduleBooking ? View.GONE : View.VISIBLE;
            pickUpColor = isScheduleBooking ? getColorFromResource(tvPickup, R.color.color_white)
                    : getColorFromResource(tvPickup, R.color.color_cloud_burst_100);
            pickUpDescColor = isScheduleBooking ? getColorFromResource(tvPickupDesc, R.color.color_white)
                    : getColorFromResource(tvPickupDesc, R.color.color_cloud_burst_100);
            dropOffDescColor = getColorFromResource(tvDropOffDesc,
                    isScheduleBooking ? R.color.color_white : R.color.color_cloud_burst_100);
            dropOffColor = isScheduleBooking ? getColorFromResource(tvDropOff, R.color.color_white)
                    : getColorFromResource(tvDropOff, R.color.color_cloud_burst_100);
            // A missing total COD amount becomes 0.0 before formatting, so the COD text is still
            // built and shows a zero amount.
            double totalCodAmountValue = ViewDataBinding.safeUnbox(totalCodAmount);
            // 0x10000000 marks a non-scheduled booking, the only case where the perfect ride flag
            // is read below.
            dirtyFlags |= isNotScheduleBooking ? 0x10000000L : 0x8000000L;
            String formattedCodAmount = CurrencyExtensionsKt.formatCurrencyValue(totalCodAmountValue);
            // The string resource serves as a format pattern that takes the formatted amount as
            // its one argument.
            codText = String.format(tvCod.getResources().getString(R.string.new_request_cod), formattedCodAmount);
        }
        String deliveriesText = null;
        // Only multi-drop bookings need the delivery count and distance; both fill the
        // new_request_deliveries pattern, and either may be null when the customer information is
        // missing.
        if ((dirtyFlags & 0x100000000L) != 0) {
            Integer totalDeliveries = null;
            Double estimatedDistance = null;
            if (customerInformation != null) {
                totalDeliveries = customerInformation.getTotalDeliveries();
                estimatedDistance = customerInformation.getEstimatedDistance();
            }
            deliveriesText = String.format(tvDropOff.getResources().getString(R.string.new_request_deliveries),
                    totalDeliveries, estimatedDistance);
        }
        // Market bookings show a fixed label, so the vehicle name is fetched only when bit
        // 0x200000000 was set.
        String vehicleName = (dirtyFlags & 0x200000000L) != 0 && customerInformation != null
                ? customerInformation.getVehicleName() : null;
        // Multi-drop bookings show the summary instead, so the single drop-off name is read only
        // when bit 0x80000000 was set.
        String dropOffName = (dirtyFlags & 0x80000000L) != 0 && defaultDropOffInformation != null
                ? defaultDropOffInformation.getDropOffName() : null;
        boolean isPerfectRide = false;
        if ((dirtyFlags & 0x10000000L) != 0) {
            isPerfectRide = ViewDataBinding.safeUnbox(customerInformation != null ? customerInformation.isPerfectRide() : null);
        }
        String dropOffText = null;
        String vehicleText = null;
        int perfectRideVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // the perfect ride badge only shows for bookings that are not scheduled
            if (!isNotScheduleBooking) {
                isPerfectRide = false;
            }
            // Example: isDeliveryMultiple true shows the deliveries summary and hides the drop-off
            // address, while false shows the default drop-off name with its address visible.
            dropOffText = isDeliveryMultiple ? deliveriesText : dropOffName;
            vehicleText = isBeMarket ? tvVehicle.getResources().getString(R.string.be_market) : vehicleName;
            dirtyFlags |= isPerfectRide ? 0x1000000L : 0x800000L;
            perfectRideVisibility = isPerfectRide ? View.VISIBLE : View.GONE;
        }
        // Views are written only when one of the three low bits was pending; otherwise this pass
        // leaves them as they were.
        if ((dirtyFlags & 0x7L) != 0) {
            this.btnAcceptRequestRide.setTextColor(acceptButtonTextColor);
            // Passes the whole customer information, possibly null, and leaves the choice of image
            // to that helper.
            DispatchDeliveryMultipleBindingKt.setVehicleImage(this.imgVehicle, customerInformation);
            // The colour int is wrapped in a drawable because setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(this.mboundView13, Converters.convertColorToDrawable(headerBackgroundColor));
            this.mboundView16.setVisibility(scheduleVisibility);
            this.mboundView17.setVisibility(notScheduleVisibility);
            this.mboundView2.setVisibility(verifiedIconVisibility);
            this.mboundView3.setVisibility(verifiedVisibility);
            this.mboundView4.setVisibility(verifiedVisibility);
            this.progressBarDispatch.setProgressDrawable(progressDrawable);
            TextViewBindingAdapter.setText(this.tvCod, codText);
            this.tvCod.setVisibility(codVisibility);
            TextViewBindingAdapter.setText(this.tvDropOff, dropOffText);
            this.tvDropOff.setTextColor(dropOffColor);
            TextViewBindingAdapter.setText(this.tvDropOffDesc, dropOffAddress);
            this.tvDropOffDesc.setTextColor(dropOffDescColor);
            this.tvDropOffDesc.setVisibility(dropOffDescVisibility);
            TextViewBindingAdapter.setText(this.tvMultiplyPrice, displayFareFactor);
            this.tvMultiplyPrice.setVisibility(fareFactorVisibility);
            this.tvPerfectRide.setVisibility(perfectRideVisibility);
            this.tvPickUpTime.setVisibility(scheduleVisibility);
            TextViewBindingAdapter.setText(this.tvPickup, pickUpName);
            this.tvPickup.setTextColor(pickUpColor);
            TextViewBindingAdapter.setText(this.tvPickupDesc, pickUpAddress);
            this.tvPickupDesc.setTextColor(pickUpDescColor);
            TextViewBindingAdapter.setText(this.tvRating, rating);
            this.tvScheduleBooking.setVisibility(scheduleVisibility);
            TextViewBindingAdapter.setText(this.tvVehicle, vehicleText);
            // This unverified COD label is the inverse of the verified views, so exactly one of
            // the two states is shown.
            this.tvVerifiedCod.setVisibility(verifiedCodVisibility);
        }
    }
}
