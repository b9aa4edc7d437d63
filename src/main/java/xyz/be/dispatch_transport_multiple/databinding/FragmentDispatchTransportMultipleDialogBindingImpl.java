/*
 * Binds the customer information LiveData of a DispatchTransportMultipleDialogViewModel to the
 * dispatch dialog's views. It sets the texts for pick-up, drop-off, stop point, vehicle, rating
 * and fare factor, along with visibilities, text colors, the content background and the progress
 * drawable. Setting the view model, a LiveData change or invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock, re-registers the LiveData observer, derives every view value from the current
 * CustomerInformation and writes them all in one block. Whether the booking is scheduled picks the
 * color scheme and gates the perfect-ride badge.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import xyz.be.common.binding.DispatchTransportBindingKt;
import xyz.be.dispatch_transport_multiple.BR;
import xyz.be.dispatch_transport_multiple.R;
import xyz.be.dispatch_transport_multiple.new_request.DispatchTransportMultipleDialogViewModel;
import xyz.be.model.CustomerInformation;
import xyz.be.model.DropOffInformation;
import xyz.be.model.PickUpInformation;
import xyz.be.model.Rider;

public class FragmentDispatchTransportMultipleDialogBindingImpl extends FragmentDispatchTransportMultipleDialogBinding {

    /**
     * Maps views that have ids but no binding expression to their slot in the bindings array:
     * btn_cancel to 18 and barrierContent to 19. This lets mapBindings fill those slots for the
     * base class fields.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_cancel, 18);
        sViewsWithIds.put(R.id.barrierContent, 19);
    }

    /**
     * Pending work, guarded by synchronized(this): 0x1 means customerInformation changed, 0x2
     * means the view model was set and 0x4 means a full invalidation. Any of the three (mask 0x7)
     * makes executeBindings rewrite every view. It starts as all ones, so a binding is reported
     * pending until the constructor's invalidateAll replaces it with 4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Bound views the base class constructor does not receive: the root scroll view (slot 0), the
     * multiple-transport icon (slot 12) and the content container whose background follows the
     * schedule state (slot 9).
     */
    @NonNull
    public final NestedScrollView mboundView0;
    @NonNull
    public final AppCompatImageView mboundView12;
    @NonNull
    public final LinearLayoutCompat mboundView9;

    /**
     * The layout has 20 binding slots; mapBindings walks root and returns the views indexed by
     * slot, and the private constructor unpacks them.
     */
    public FragmentDispatchTransportMultipleDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private FragmentDispatchTransportMultipleDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only the customerInformation LiveData, tracked as
        // local field 0. Slots are passed in the order the base class constructor expects, not in
        // index order.
        super(bindingComponent, root, 1
                , (Barrier) bindings[19]
                , (AppCompatTextView) bindings[17]
                , (AppCompatButton) bindings[18]
                , (AppCompatImageView) bindings[8]
                , (ProgressBar) bindings[16]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[2]
        );
        // Each bound view's tag is reset to null once mapBindings has located it.
        this.btnAcceptRequestRide.setTag(null);
        this.imgVehicle.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView9 = (LinearLayoutCompat) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBarDispatch.setTag(null);
        this.tvBookingOther.setTag(null);
        this.tvDropOff.setTag(null);
        this.tvDropOffDesc.setTag(null);
        this.tvMultiplyPrice.setTag(null);
        this.tvPerfectRide.setTag(null);
        this.tvPickUpTime.setTag(null);
        this.tvPickup.setTag(null);
        this.tvPickupDesc.setTag(null);
        this.tvRating.setTag(null);
        this.tvScheduleBooking.setTag(null);
        this.tvStopPoint.setTag(null);
        this.tvVehicle.setTag(null);
        // setRootTag links root to this binding so it can be looked up from the view;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the 0x4 bit alone already forces every view to be
            // rewritten.
            mDirtyFlags = 4L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no child bindings, so the dirty bits alone decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DispatchTransportMultipleDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DispatchTransportMultipleDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass call getCustomerInformation again, moving the observer
            // to the new view model's LiveData. A null view model drops the observer and blanks
            // the texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot registered by updateLiveDataRegistration(0, ...) in
        // executeBindings; it is the only observed field, so other ids return false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeCustomerInformation(fieldId);
    }

    public final boolean onChangeCustomerInformation(int fieldId) {
        // LiveData changes arrive with BR._all, so only that id sets bit 0x1; returning true tells
        // the base class to request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so the whole pass works on a single view model instance.
        DispatchTransportMultipleDialogViewModel viewModel = mViewModel;
        CustomerInformation customerInformationValue = null;
        String dropOffName = null;
        String dropOffAddress = null;
        String pickUpName = null;
        String pickUpAddress = null;
        String stopPointAddress = null;
        String vehicleName = null;
        String vehicleImage = null;
        String displayFareFactor = null;
        String rating = null;
        // Defaults used when no value is available; views are written only inside the final 0x7
        // block, so a pass with no rebind bit never pushes them.
        int fareFactorVisibility = 0;
        int transportMultipleVisibility = 0;
        int bookingOtherVisibility = 0;
        int scheduleBookingVisibility = 0;
        int perfectRideVisibility = 0;
        Drawable progressDrawable = null;
        int stopPointTextColor = 0;
        int acceptButtonTextColor = 0;
        int pickupTextColor = 0;
        int pickupDescTextColor = 0;
        int dropOffTextColor = 0;
        int dropOffDescTextColor = 0;
        int contentBackgroundColor = 0;
        boolean notScheduleBooking = false;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<CustomerInformation> customerInformation = null;
            if (viewModel != null) {
                customerInformation = viewModel.getCustomerInformation();
            }
            // Re-registering on every pass moves the observer when the view model or its LiveData
            // changes; passing null drops it.
            updateLiveDataRegistration(0, customerInformation);
            if (customerInformation != null) {
                customerInformationValue = customerInformation.getValue();
            }

            DropOffInformation defaultDropOffInformation = null;
            PickUpInformation pickUpInformation = null;
            boolean shouldDisplayFareFactor = false;
            Rider rider = null;
            Boolean scheduleBookingValue = null;
            DropOffInformation firstDropOffInformation = null;
            boolean transportMultiple = false;
            // With no value (null view model, null LiveData or an unset LiveData) every field
            // below stays null or false. Texts are then cleared and the fare factor, stop point,
            // icon, perfect-ride and booking-other views become GONE.
            if (customerInformationValue != null) {
                defaultDropOffInformation = customerInformationValue.getDefaultDropOffInformation();
                vehicleName = customerInformationValue.getVehicleName();
                vehicleImage = customerInformationValue.getVehicleImage();
                pickUpInformation = customerInformationValue.getPickUpInformation();
                displayFareFactor = customerInformationValue.getDisplayFareFactor();
                shouldDisplayFareFactor = customerInformationValue.getShouldDisplayFareFactor();
                rider = customerInformationValue.getRider();
                scheduleBookingValue = customerInformationValue.isScheduleBooking();
                firstDropOffInformation = customerInformationValue.getFirstDropOffInformation();
                transportMultiple = customerInformationValue.isTransportMultiple();
                rating = customerInformationValue.getRating();
            }
            // These OR'd bits only record which branch a condition took during this pass; of them,
            // 0x400000 is the one read back below.
            if ((dirtyFlags & 0x7L) != 0) {
                if (shouldDisplayFareFactor) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (transportMultiple) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if (defaultDropOffInformation != null) {
                dropOffName = defaultDropOffInformation.getDropOffName();
                dropOffAddress = defaultDropOffInformation.getDropOffAddress();
            }
            if (pickUpInformation != null) {
                pickUpName = pickUpInformation.getPickUpName();
                pickUpAddress = pickUpInformation.getPickUpAddress();
            }
            fareFactorVisibility = shouldDisplayFareFactor ? View.VISIBLE : View.GONE;
            boolean riderNull = rider == null;
            // safeUnbox turns a null isScheduleBooking into false, so an unknown schedule state
            // renders as an immediate booking.
            boolean scheduleBooking = ViewDataBinding.safeUnbox(scheduleBookingValue);
            transportMultipleVisibility = transportMultiple ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x7L) != 0) {
                if (riderNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (scheduleBooking) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                }
            }
            // The stop point shows the first drop-off's address, while tvDropOff shows the default
            // drop-off's name and address.
            stopPointAddress = firstDropOffInformation != null ? firstDropOffInformation.getDropOffAddress() : null;
            // The booking-other label is shown only when a rider is present.
            bookingOtherVisibility = riderNull ? View.GONE : View.VISIBLE;
            scheduleBookingVisibility = scheduleBooking ? View.VISIBLE : View.GONE;
            // Scheduled bookings switch the whole palette, with colors and the drawable resolved
            // through each view's context. For example, scheduleBooking true gives the schedule
            // progress drawable, white pick-up, drop-off and stop-point text, selective_yellow
            // accept-button text and a stratos background. False gives the regular drawable and
            // cloud_burst_100 text on a selective_yellow background.
            progressDrawable = AppCompatResources.getDrawable(progressBarDispatch.getContext(),
                    scheduleBooking ? R.drawable.progress_bar_dispatch_schedule : R.drawable.progress_bar_dispatch);
            stopPointTextColor = getColorFromResource(tvStopPoint,
                    scheduleBooking ? R.color.color_white : R.color.color_cloud_burst_100);
            acceptButtonTextColor = scheduleBooking ? getColorFromResource(btnAcceptRequestRide, R.color.color_selective_yellow)
                    : getColorFromResource(btnAcceptRequestRide, R.color.color_cloud_burst_100);
            notScheduleBooking = !scheduleBooking;
            pickupTextColor = scheduleBooking ? getColorFromResource(tvPickup, R.color.color_white)
                    : getColorFromResource(tvPickup, R.color.color_cloud_burst_100);
            pickupDescTextColor = getColorFromResource(tvPickupDesc,
                    scheduleBooking ? R.color.color_white : R.color.color_cloud_burst_100);
            dropOffDescTextColor = scheduleBooking ? getColorFromResource(tvDropOffDesc, R.color.color_white)
                    : getColorFromResource(tvDropOffDesc, R.color.color_cloud_burst_100);
            contentBackgroundColor = getColorFromResource(mboundView9,
                    scheduleBooking ? R.color.color_stratos : R.color.color_selective_yellow);
            dropOffTextColor = scheduleBooking ? getColorFromResource(tvDropOff, R.color.color_white)
                    : getColorFromResource(tvDropOff, R.color.color_cloud_burst_100);
            // Bit 0x400000 marks "not scheduled", which lets the step below read isPerfectRide
            // only in that case.
            if ((dirtyFlags & 0x7L) != 0) {
                if (notScheduleBooking) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        // perfect ride is only read when the booking is not scheduled
        boolean perfectRide = false;
        // For example, scheduleBooking false and isPerfectRide true set bit 0x400000, so
        // perfectRide is true and the badge is VISIBLE; a null isPerfectRide unboxes to false.
        if ((dirtyFlags & 0x400000L) != 0) {
            perfectRide = ViewDataBinding.safeUnbox(customerInformationValue != null ? customerInformationValue.isPerfectRide() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Keeps the badge hidden for scheduled bookings regardless of isPerfectRide.
            if (!notScheduleBooking) {
                perfectRide = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (perfectRide) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            perfectRideVisibility = perfectRide ? View.VISIBLE : View.GONE;
        }
        // Views are rewritten only when a rebind bit is set, so a pass with nothing dirty leaves
        // them untouched.
        if ((dirtyFlags & 0x7L) != 0) {
            this.btnAcceptRequestRide.setTextColor(acceptButtonTextColor);
            // Passes the possibly null image string to the shared adapter in
            // DispatchTransportBindingKt.
            DispatchTransportBindingKt.setVehicleImage(this.imgVehicle, vehicleImage);
            this.mboundView12.setVisibility(transportMultipleVisibility);
            // The color int is wrapped in a drawable because setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(this.mboundView9, Converters.convertColorToDrawable(contentBackgroundColor));
            this.progressBarDispatch.setProgressDrawable(progressDrawable);
            this.tvBookingOther.setVisibility(bookingOtherVisibility);
            TextViewBindingAdapter.setText(this.tvDropOff, dropOffName);
            this.tvDropOff.setTextColor(dropOffTextColor);
            TextViewBindingAdapter.setText(this.tvDropOffDesc, dropOffAddress);
            this.tvDropOffDesc.setTextColor(dropOffDescTextColor);
            TextViewBindingAdapter.setText(this.tvMultiplyPrice, displayFareFactor);
            this.tvMultiplyPrice.setVisibility(fareFactorVisibility);
            this.tvPerfectRide.setVisibility(perfectRideVisibility);
            // tvPickUpTime and tvScheduleBooking share one visibility, both following
            // scheduleBooking.
            this.tvPickUpTime.setVisibility(scheduleBookingVisibility);
            TextViewBindingAdapter.setText(this.tvPickup, pickUpName);
            this.tvPickup.setTextColor(pickupTextColor);
            TextViewBindingAdapter.setText(this.tvPickupDesc, pickUpAddress);
            this.tvPickupDesc.setTextColor(pickupDescTextColor);
            TextViewBindingAdapter.setText(this.tvRating, rating);
            this.tvScheduleBooking.setVisibility(scheduleBookingVisibility);
            TextViewBindingAdapter.setText(this.tvStopPoint, stopPointAddress);
            this.tvStopPoint.setTextColor(stopPointTextColor);
            // The stop point and the icon in mboundView12 share transportMultipleVisibility, so
            // both appear only for multiple transport.
            this.tvStopPoint.setVisibility(transportMultipleVisibility);
            TextViewBindingAdapter.setText(this.tvVehicle, vehicleName);
        }
    }
}
