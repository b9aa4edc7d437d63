/*
 * Pushes the fields of one CustomerInformation into the content_transport_multiple views: button
 * visibility, the swipe label, address texts, contact views and the perfect-ride and schedule
 * rows. The constructor maps the 17 views into slots, clears their tags and calls invalidateAll,
 * which marks everything dirty and requests a rebind. setCustomerInformation (also reached through
 * setVariable) stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * takes and clears mDirtyFlags under the lock, reads the model once and writes every view. Bits
 * 0x1 and 0x2 mean "rebind"; the higher bits only record which branch each condition took.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_transport_multiple.BR;
import xyz.be.dispatch_transport_multiple.R;

public class ContentTransportMultipleBindingImpl extends ContentTransportMultipleBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids that carry no binding expression to their slot in the bindings array;
        // slots 10 to 16 here, while slots 0 to 9 are found through the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvPerfectRide, 10);
        sViewsWithIds.put(R.id.tvScheduleTime, 11);
        sViewsWithIds.put(R.id.iv_slide_to_top, 12);
        sViewsWithIds.put(R.id.contact_barrier, 13);
        sViewsWithIds.put(R.id.v_divider, 14);
        sViewsWithIds.put(R.id.btn_google_map_navigation, 15);
        sViewsWithIds.put(R.id.swipe_barrier, 16);
    }

    public ContentTransportMultipleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the total slot count, so the array covers indices 0 to 16, each used exactly once
        // by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ContentTransportMultipleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked; each bindings index is cast
        // to the view type of the matching parameter position in the parent constructor.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
            , (xyz.be.common.widget.SwipeButton) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[14]
            , (xyz.be.common.customerView.TransportContactView) bindings[3]
            , (xyz.be.dispatch_transport_multiple.custom_view.TransportContactOtherView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the marker tags that mapBindings used to find the tagged views, so the tags do
        // not leak into app code that reads view tags.
        this.btnArrived.setTag(null);
        this.btnSwipe.setTag(null);
        this.ivContentAddress.setTag(null);
        this.llPerfectRide.setTag(null);
        this.llScheduleBooking.setTag(null);
        this.tvPickup.setTag(null);
        this.tvPickupDesc.setTag(null);
        this.viewContactContent.setTag(null);
        this.viewContactContentOther.setTag(null);
        this.viewContentTransportMultiple.setTag(null);
        // Attaches this binding to the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Runs last, after all fields are set, so the first executeBindings sees every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, not ORs, the initial all-ones value; 0x2 alone is enough, because
                // executeBindings treats either 0x1 or 0x2 as a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including leftovers outside the 0x3 mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the customerInformation variable is known; any other id leaves state untouched and
        // returns false, and a wrong object type for this id fails at the cast.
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
        // Stored before the dirty bit is set, so a rebind triggered by the flag reads the new
        // value.
        this.mCustomerInformation = CustomerInformation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customerInformation);
        // Schedules executeBindings instead of running it, so several sets before the next frame
        // collapse into one pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a set arriving during binding
        // marks a fresh dirty bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every view in this pass sees the same model, even if it is
        // replaced meanwhile.
        xyz.be.model.CustomerInformation customerInformation = mCustomerInformation;
        xyz.be.model.Rider customerInformationRider = null;
        java.lang.Boolean customerInformationIsScheduleBooking = null;
        boolean customerInformationIsScheduleBookingBoolean = false;
        boolean customerInformationIsStartedTrip = false;
        kotlin.Pair<java.lang.String, java.lang.String> customerInformationContentAddress = null;
        boolean customerInformationWillHavePerfectRide = false;
        boolean customerInformationIsAccepted = false;
        boolean customerInformationRiderJavaLangObjectNull = false;
        boolean customerInformationTransportCanEndTrip = false;
        boolean customerInformationIsBeforeStartedTrip = false;
        boolean scheduleBookingAndBeforeStartedTrip = false;
        java.lang.String customerInformationContentAddressFirst = null;
        java.lang.String customerInformationContentAddressSecond = null;
        java.lang.String btnSwipeText = null;
        int customerInformationWillHavePerfectRideVISIBLEGONE = 0;
        int customerInformationIsAcceptedViewGONEViewVISIBLE = 0;
        int customerInformationIsAcceptedViewVISIBLEViewGONE = 0;
        int customerInformationRiderViewVISIBLEViewGONE = 0;
        int customerInformationRiderViewGONEViewVISIBLE = 0;
        int llScheduleBookingVISIBLEGONE = 0;

        // Every derived value below starts at its default, so a null model yields: btnArrived
        // gone, btnSwipe visible with start_trip, both rows gone, empty pickup texts,
        // viewContactContent visible and viewContactContentOther gone.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model skips all reads, leaving the false and null defaults in place.
                if (customerInformation != null) {
                    // read customerInformation.rider
                    customerInformationRider = customerInformation.getRider();
                    // read customerInformation.isScheduleBooking
                    customerInformationIsScheduleBooking = customerInformation.isScheduleBooking();
                    // read customerInformation.isStartedTrip
                    customerInformationIsStartedTrip = customerInformation.isStartedTrip();
                    // read customerInformation.contentAddress
                    customerInformationContentAddress = customerInformation.getContentAddress();
                    // read customerInformation.willHavePerfectRide
                    customerInformationWillHavePerfectRide = customerInformation.getWillHavePerfectRide();
                    // read customerInformation.isAccepted
                    customerInformationIsAccepted = customerInformation.isAccepted();
                }
            // Bit 0x20 marks a started trip and gates the end-trip label read below; 0x10 marks
            // the other branch and gates nothing.
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationIsStartedTrip) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationWillHavePerfectRide) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // Same branch bits are set for isAccepted, but visibility is computed straight from
            // the boolean below.
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationIsAccepted) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // read customerInformation.rider == null
                customerInformationRiderJavaLangObjectNull = (customerInformationRider) == (null);
                // read customerInformation.isScheduleBooking()
                customerInformationIsScheduleBookingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(customerInformationIsScheduleBooking);
                // read customerInformation.willHavePerfectRide ? View.VISIBLE : View.GONE
                customerInformationWillHavePerfectRideVISIBLEGONE = ((customerInformationWillHavePerfectRide) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read customerInformation.isAccepted ? View.GONE : View.VISIBLE
                customerInformationIsAcceptedViewGONEViewVISIBLE = ((customerInformationIsAccepted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read customerInformation.isAccepted ? View.VISIBLE : View.GONE
                customerInformationIsAcceptedViewVISIBLEViewGONE = ((customerInformationIsAccepted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // A null rider, including the null-model case, selects the branches that show
            // viewContactContent and hide viewContactContentOther.
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationRiderJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            // Bit 0x200 is set only when isScheduleBooking unboxes to true, a null Boolean
            // counting as false, so isBeforeStartedTrip is read only in that case.
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerInformationIsScheduleBookingBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // A null address pair leaves both pickup texts null.
                if (customerInformationContentAddress != null) {
                    // read customerInformation.contentAddress.getFirst()
                    customerInformationContentAddressFirst = customerInformationContentAddress.getFirst();
                    // read customerInformation.contentAddress.getSecond()
                    customerInformationContentAddressSecond = customerInformationContentAddress.getSecond();
                }

                // read customerInformation.rider == null ? View.GONE : View.VISIBLE
                customerInformationRiderViewGONEViewVISIBLE = ((customerInformationRiderJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read customerInformation.rider == null ? View.VISIBLE : View.GONE
                customerInformationRiderViewVISIBLEViewGONE = ((customerInformationRiderJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Entered only for a started trip, so isTransportCanEndTrip is never read otherwise.
        if ((dirtyFlags & 0x20L) != 0) {

                if (customerInformation != null) {
                    // read customerInformation.isTransportCanEndTrip
                    customerInformationTransportCanEndTrip = customerInformation.isTransportCanEndTrip();
                }

            if ((dirtyFlags & 0x20L) != 0) {
                if (customerInformationTransportCanEndTrip) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // read customerInformation.isTransportCanEndTrip ? @string/end_trip : @string/end_stop_point
                btnSwipeText = ((customerInformationTransportCanEndTrip) ? (btnSwipe.getResources().getString(R.string.end_trip)) : (btnSwipe.getResources().getString(R.string.end_stop_point)));
        }
        // Lazy read matching the && in the layout expression: isBeforeStartedTrip is asked only
        // for schedule bookings.
        if ((dirtyFlags & 0x200L) != 0) {

                if (customerInformation != null) {
                    // read customerInformation.isBeforeStartedTrip()
                    customerInformationIsBeforeStartedTrip = customerInformation.isBeforeStartedTrip();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Overrides any earlier label: for example, isStartedTrip false gives start_trip,
            // while true with isTransportCanEndTrip false keeps end_stop_point from the block
            // above.
            if (!(customerInformationIsStartedTrip)) {
                    btnSwipeText = btnSwipe.getResources().getString(R.string.start_trip);
                }

                // read customerInformation.isScheduleBooking() && customerInformation.isBeforeStartedTrip()
                scheduleBookingAndBeforeStartedTrip = ((customerInformationIsScheduleBookingBoolean) ? (customerInformationIsBeforeStartedTrip) : (false));
            // The row shows only when both isScheduleBooking and isBeforeStartedTrip are true; a
            // null model or a non-schedule booking hides it.
            if ((dirtyFlags & 0x3L) != 0) {
                if (scheduleBookingAndBeforeStartedTrip) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read customerInformation.isScheduleBooking() && customerInformation.isBeforeStartedTrip() ? View.VISIBLE : View.GONE
                llScheduleBookingVISIBLEGONE = ((scheduleBookingAndBeforeStartedTrip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All views are written together only on a full rebind; there is no per-view dirty check.
        if ((dirtyFlags & 0x3L) != 0) {

            // btnArrived and btnSwipe are exact opposites: an accepted booking shows btnArrived
            // and hides the swipe button, otherwise the reverse.
            this.btnArrived.setVisibility(customerInformationIsAcceptedViewVISIBLEViewGONE);
            this.btnSwipe.setVisibility(customerInformationIsAcceptedViewGONEViewVISIBLE);
            // The label is set even when the button is hidden, so it is current when the button
            // shows again.
            this.btnSwipe.setText(btnSwipeText);
            // Hands the whole model, possibly null, to the project's setImageResource adapter for
            // the address icon.
            xyz.be.dispatch_transport_multiple.DispatchTransportMutipleBindingKt.setImageResource(this.ivContentAddress, customerInformation);
            this.llPerfectRide.setVisibility(customerInformationWillHavePerfectRideVISIBLEGONE);
            this.llScheduleBooking.setVisibility(llScheduleBookingVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickup, customerInformationContentAddressFirst);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickupDesc, customerInformationContentAddressSecond);
            // The two contact views are exact opposites on rider presence, and both receive the
            // model whichever one is visible.
            this.viewContactContent.setVisibility(customerInformationRiderViewVISIBLEViewGONE);
            this.viewContactContent.setCustomerInformation(customerInformation);
            this.viewContactContentOther.setVisibility(customerInformationRiderViewGONEViewVISIBLE);
            this.viewContactContentOther.setCustomerInformation(customerInformation);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
