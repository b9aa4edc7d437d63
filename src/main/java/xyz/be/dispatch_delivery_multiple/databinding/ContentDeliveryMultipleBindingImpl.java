/*
 * Turns one CustomerInformation into the state of the delivery views: visibility of the arrived
 * button, the in-ride actions, the perfect-ride row and the schedule-booking row, the two address
 * lines, the pickup icon and the contact view. setCustomerInformation sets dirty bit 0x1 and
 * invalidateAll sets 0x2, and each then requests a rebind. executeBindings takes and clears the
 * bits under the lock, derives every value when either bit is set, and writes all the views
 * together. A null customerInformation leaves every flag false, so the rows are GONE and the
 * address texts are null.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;

public class ContentDeliveryMultipleBindingImpl extends ContentDeliveryMultipleBinding  {

    /**
     * Maps views that have ids but no expressions to slots 9 to 18, so mapBindings finds them by
     * id. Slots 0 to 8 come from the views that carry binding expressions.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvPerfectRide, 9);
        sViewsWithIds.put(R.id.tvScheduleTime, 10);
        sViewsWithIds.put(R.id.iv_slide_to_top, 11);
        sViewsWithIds.put(R.id.v_divider, 12);
        sViewsWithIds.put(R.id.btn_google_map_navigtaion, 13);
        sViewsWithIds.put(R.id.btn_delivery_failed, 14);
        sViewsWithIds.put(R.id.btn_delivery_success, 15);
        sViewsWithIds.put(R.id.btn_take_photos, 16);
        sViewsWithIds.put(R.id.btn_kyc_confirm, 17);
        sViewsWithIds.put(R.id.btn_swipe, 18);
    }

    public ContentDeliveryMultipleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots in total: nine tagged views plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private ContentDeliveryMultipleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the parameter order of the super constructor. For example, btnArrived
        // is slot 7, ivPickUp is slot 4 and the root viewContentDelivery is slot 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (xyz.be.common.widget.SwipeButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (xyz.be.dispatch_delivery_multiple.custom_view.DeliveryContactView) bindings[3]
            );
        // Only the nine views in slots 0 to 8 have their tags cleared; the views found by id are
        // left as they are.
        this.btnArrived.setTag(null);
        this.ivPickUp.setTag(null);
        this.llPerfectRide.setTag(null);
        this.llScheduleBooking.setTag(null);
        this.tvPickup.setTag(null);
        this.tvPickupDesc.setTag(null);
        this.vActionInRide.setTag(null);
        this.viewContentDelivery.setTag(null);
        this.viewDeliveryContact.setTag(null);
        setRootTag(root);
        // Invalidating here makes the first pass run and set every view, even before any
        // customerInformation is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies the 0x3 mask, so the next pass recomputes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // customerInformation is the only variable this binding accepts. Any other id returns
        // false, and a value of another type fails the cast.
        if (BR.customerInformation == variableId) {
            setCustomerInformation((xyz.be.model.CustomerInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomerInformation(@Nullable xyz.be.model.CustomerInformation CustomerInformation) {
        this.mCustomerInformation = CustomerInformation;
        synchronized(this) {
            // 0x1 is the only per-value bit, so any new value, even the same object again, redraws
            // every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customerInformation);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because 0 observable fields are tracked, so a field change can never
        // trigger a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and cleared inside the lock, so a setter running during this
            // pass sets new bits and causes another pass.
            mDirtyFlags = 0;
        }
        xyz.be.model.CustomerInformation customerInformation = mCustomerInformation;
        java.lang.String contentAddressFirst = null;
        java.lang.String contentAddressSecond = null;
        int btnArrivedVisibility = 0;
        int vActionInRideVisibility = 0;
        int llPerfectRideVisibility = 0;
        int llScheduleBookingVisibility = 0;
        // Both default to false, so when the customer is null or the block below is skipped, the
        // schedule row ends up GONE.
        boolean customerInformationIsScheduleBooking = false;
        boolean customerInformationIsBeforeStartedTrip = false;

        if ((dirtyFlags & 0x3L) != 0) {
                boolean customerInformationIsAccepted = false;
                java.lang.Boolean customerInformationScheduleBooking = null;
                boolean customerInformationIsStartedTrip = false;
                kotlin.Pair<java.lang.String, java.lang.String> contentAddress = null;
                boolean customerInformationIsWillHavePerfectRide = false;

                // When customerInformation is null, all three booleans stay false and both the
                // schedule value and contentAddress stay null.
                if (customerInformation != null) {
                    // read customerInformation.isAccepted()
                    customerInformationIsAccepted = customerInformation.isAccepted();
                    // read customerInformation.isScheduleBooking()
                    customerInformationScheduleBooking = customerInformation.isScheduleBooking();
                    // read customerInformation.isStartedTrip()
                    customerInformationIsStartedTrip = customerInformation.isStartedTrip();
                    // read customerInformation.getContentAddress()
                    contentAddress = customerInformation.getContentAddress();
                    // read customerInformation.getWillHavePerfectRide()
                    customerInformationIsWillHavePerfectRide = customerInformation.getWillHavePerfectRide();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Branch bits such as 0x8 and 0x4 go only into this call's local copy, because
                // mDirtyFlags was already zeroed.
                if(customerInformationIsAccepted) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(customerInformationIsStartedTrip) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(customerInformationIsWillHavePerfectRide) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }

                // Each visibility is a direct mapping of one flag: true gives VISIBLE and false
                // gives GONE, so the hidden views take up no space.
                btnArrivedVisibility = ((customerInformationIsAccepted) ? (View.VISIBLE) : (View.GONE));
                // read safeUnbox(customerInformation.isScheduleBooking())
                customerInformationIsScheduleBooking = safeUnbox(customerInformationScheduleBooking);
                vActionInRideVisibility = ((customerInformationIsStartedTrip) ? (View.VISIBLE) : (View.GONE));
                llPerfectRideVisibility = ((customerInformationIsWillHavePerfectRide) ? (View.VISIBLE) : (View.GONE));
            // The safeUnbox above turns a null Boolean into false, so a missing schedule value
            // counts as not a schedule booking. Bit 0x200 then marks a schedule booking and gates
            // the isBeforeStartedTrip read below.
            if((dirtyFlags & 0x3L) != 0) {
                if(customerInformationIsScheduleBooking) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }

                // A null Pair leaves both address strings null, which clears tvPickup and
                // tvPickupDesc.
                if (contentAddress != null) {
                    // read contentAddress.getSecond()
                    contentAddressSecond = contentAddress.getSecond();
                    // read contentAddress.getFirst()
                    contentAddressFirst = contentAddress.getFirst();
                }
        }
        // isBeforeStartedTrip() is only read for schedule bookings
        if ((dirtyFlags & 0x200L) != 0) {

                if (customerInformation != null) {
                    // read customerInformation.isBeforeStartedTrip()
                    customerInformationIsBeforeStartedTrip = customerInformation.isBeforeStartedTrip();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Forces false for non-schedule bookings. With isScheduleBooking() TRUE and
                // isBeforeStartedTrip() true, bit 0x200 is set, the read returns true and the row
                // is VISIBLE. With a null schedule value, 0x100 is set instead, the read is
                // skipped and the row is GONE.
                if (!customerInformationIsScheduleBooking) {
                    customerInformationIsBeforeStartedTrip = false;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(customerInformationIsBeforeStartedTrip) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
                llScheduleBookingVisibility = ((customerInformationIsBeforeStartedTrip) ? (View.VISIBLE) : (View.GONE));
        }
        // Every view is written on each pass in which either bit is set, even if its own value did
        // not change.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnArrived.setVisibility(btnArrivedVisibility);
            // The adapter receives the whole object, null included, rather than a resolved
            // drawable.
            xyz.be.dispatch_delivery_multiple.DispatchDeliveryMultipleBindingKt.setImageResource(this.ivPickUp, customerInformation);
            this.llPerfectRide.setVisibility(llPerfectRideVisibility);
            this.llScheduleBooking.setVisibility(llScheduleBookingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickup, contentAddressFirst);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickupDesc, contentAddressSecond);
            this.vActionInRide.setVisibility(vActionInRideVisibility);
            // The contact view gets the same object, null included, and nothing else from this
            // binding.
            this.viewDeliveryContact.setCustomerInformation(customerInformation);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerInformation
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
