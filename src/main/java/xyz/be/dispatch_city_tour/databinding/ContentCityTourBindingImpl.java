/*
 * Pushes one CustomerInformation onto the city-tour content views. setCustomerInformation and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, derives visibilities and texts from the
 * model, and writes them to the views in one block. The constructor finds 14 views under the root,
 * clears their binding tags and invalidates everything, so the first pass always runs.
 */
package xyz.be.dispatch_city_tour.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import xyz.be.common.customerView.TransportContactView;
import xyz.be.common.widget.SwipeButton;
import xyz.be.dispatch_city_tour.BR;
import xyz.be.dispatch_city_tour.R;
import xyz.be.dispatch_city_tour.custome_view.BeCityTourView;
import xyz.be.model.CustomerInformation;
import xyz.be.model.PickUpInformation;
import xyz.be.model.Rider;

/**
 * Has no observable local fields, so only an explicit setter call or invalidateAll triggers a new
 * binding pass.
 */
public class ContentCityTourBindingImpl extends ContentCityTourBinding  {

    /**
     * Maps view ids to binding slots 10 to 13, used for views that are only looked up by id; slots
     * 0 to 9 are found through the layout's binding tags, which is why the constructor clears
     * those tags afterwards.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvScheduleTime, 10);
        sViewsWithIds.put(R.id.iv_slide_to_top, 11);
        sViewsWithIds.put(R.id.v_divider, 12);
        sViewsWithIds.put(R.id.swipe_barrier, 13);
    }
    // bit 0x1: customerInformation changed, bit 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for 14 slots, which matches the highest index used below (13) plus one.
     */
    public ContentCityTourBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ContentCityTourBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, matching onFieldChange, which never reports a change. The array
        // indexes must match the slots the layout tags and sViewsWithIds assign, or the casts fail
        // or pick the wrong view.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[8]
            , (AppCompatImageButton) bindings[5]
            , (SwipeButton) bindings[9]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[11]
            , (LinearLayoutCompat) bindings[1]
            , (Barrier) bindings[13]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[10]
            , (View) bindings[12]
            , (TransportContactView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (BeCityTourView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to locate views 0 to 9, leaving those tags
        // free for other use.
        this.btnArrived.setTag(null);
        this.btnGoogleMapNavigation.setTag(null);
        this.btnSwipe.setTag(null);
        this.ivPickUp.setTag(null);
        this.llScheduleBooking.setTag(null);
        this.tvPickup.setTag(null);
        this.tvPickupDesc.setTag(null);
        this.viewContactContent.setTag(null);
        this.viewContentCityTour.setTag(null);
        this.viewRentalDurationCollapsed.setTag(null);
        // Registers this binding on the root so the library can later find it from that view.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings computes every view, even if no
        // model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is shared between setters and executeBindings, so every read and write of it
        // happens under this lock.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The rebind is requested after the lock is released; the pass itself runs later, not
        // inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports any set bit, whether it was a model change or a full-rebind request.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.customerInformation is accepted and any other id returns false; a value of
        // another type makes the cast throw ClassCastException.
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
        // The field is written before the dirty bit is set, so a pass that sees bit 0x1 also finds
        // the new model.
        this.mCustomerInformation = CustomerInformation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the @Bindable property before the view update is scheduled.
        notifyPropertyChanged(BR.customerInformation);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because this binding observes no fields.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step; a setter call made during this pass sets
        // bits again and so causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once so every view in this pass uses the same instance, even if the
        // setter runs at the same time.
        CustomerInformation customerInformation = mCustomerInformation;
        // These defaults apply when the model is null. For example, with a null model the arrived
        // button is GONE, the swipe button is VISIBLE with start_trip text, the pickup views are
        // GONE, the rental view is VISIBLE, the contact view is VISIBLE and the schedule row is
        // GONE.
        boolean scheduleBookingSafeUnbox = false;
        int contactVisibility = 0;
        int swipeVisibility = 0;
        java.lang.String pickUpName = null;
        java.lang.String swipeText = null;
        java.lang.String pickUpAddress = null;
        int rentalDurationVisibility = 0;
        int arrivedVisibility = 0;
        boolean beforeStartedTrip = false;
        int pickUpVisibility = 0;
        int scheduleBookingVisibility = 0;

        // Either bit (0x1 model changed, 0x2 full rebind) makes the pass recompute every value.
        if ((dirtyFlags & 0x3L) != 0) {
            Rider rider = null;
            PickUpInformation pickUpInformation = null;
            java.lang.Boolean scheduleBooking = null;
            boolean accepted = false;
            boolean startedTrip = false;

            if (customerInformation != null) {
                rider = customerInformation.getRider();
                pickUpInformation = customerInformation.getPickUpInformation();
                beforeStartedTrip = customerInformation.isBeforeStartedTrip();
                scheduleBooking = customerInformation.isScheduleBooking();
                accepted = customerInformation.isAccepted();
                startedTrip = customerInformation.isStartedTrip();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (beforeStartedTrip) {
                    dirtyFlags |= 0x80L | 0x20000L;
                }
                else {
                    dirtyFlags |= 0x40L | 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (accepted) {
                    dirtyFlags |= 0x8L | 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L | 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (startedTrip) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }

            boolean riderNull = rider == null;
            // beforeStartedTrip switches two view groups in opposite directions: when it is true,
            // the pickup views become VISIBLE and the rental-duration view GONE; when it is false,
            // the reverse happens.
            rentalDurationVisibility = ((beforeStartedTrip) ? (View.GONE) : (View.VISIBLE));
            pickUpVisibility = ((beforeStartedTrip) ? (View.VISIBLE) : (View.GONE));
            // safeUnbox maps a null Boolean from isScheduleBooking to false, so a missing flag
            // hides the schedule row instead of throwing.
            scheduleBookingSafeUnbox = ViewDataBinding.safeUnbox(scheduleBooking);
            // accepted also toggles two views in opposite directions: once the booking is
            // accepted, the arrived button shows and the swipe button hides.
            arrivedVisibility = ((accepted) ? (View.VISIBLE) : (View.GONE));
            swipeVisibility = ((accepted) ? (View.GONE) : (View.VISIBLE));
            // The label is resolved through btnSwipe's resources: end_trip when startedTrip is
            // true, otherwise start_trip.
            swipeText = btnSwipe.getResources().getString(((startedTrip) ? (R.string.end_trip) : (R.string.start_trip)));

            if ((dirtyFlags & 0x3L) != 0) {
                if (riderNull) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (scheduleBookingSafeUnbox) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }

            // Without pickup information, the name and address stay null and are passed as null to
            // the pickup text views.
            if (pickUpInformation != null) {
                pickUpAddress = pickUpInformation.getPickUpAddress();
                pickUpName = pickUpInformation.getPickUpName();
            }
            // The contact view is VISIBLE only when getRider returned null, and GONE whenever a
            // rider is present.
            contactVisibility = ((riderNull) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // a scheduled booking shows its schedule only before the trip has started
            boolean scheduledBeforeStartedTrip = ((scheduleBookingSafeUnbox) ? (beforeStartedTrip) : (false));
            // For example, scheduleBooking true with beforeStartedTrip false gives false here, so
            // the schedule row is GONE.
            if ((dirtyFlags & 0x3L) != 0) {
                if (scheduledBeforeStartedTrip) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // The schedule row is VISIBLE only when both flags are true.
            scheduleBookingVisibility = ((scheduledBeforeStartedTrip) ? (View.VISIBLE) : (View.GONE));
        }

        // All views are written in one block from the values computed above; pickUpVisibility
        // drives four views (the navigation button, the pickup icon and both pickup texts), so
        // they always show or hide together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnArrived.setVisibility(arrivedVisibility);
            this.btnGoogleMapNavigation.setVisibility(pickUpVisibility);
            this.btnSwipe.setVisibility(swipeVisibility);
            this.btnSwipe.setText(swipeText);
            this.ivPickUp.setVisibility(pickUpVisibility);
            this.llScheduleBooking.setVisibility(scheduleBookingVisibility);
            TextViewBindingAdapter.setText(this.tvPickup, pickUpName);
            this.tvPickup.setVisibility(pickUpVisibility);
            TextViewBindingAdapter.setText(this.tvPickupDesc, pickUpAddress);
            this.tvPickupDesc.setVisibility(pickUpVisibility);
            this.viewContactContent.setVisibility(contactVisibility);
            // The possibly null model is also passed to both custom views, which handle their own
            // content.
            this.viewContactContent.setCustomerInformation(customerInformation);
            this.viewRentalDurationCollapsed.setVisibility(rentalDurationVisibility);
            this.viewRentalDurationCollapsed.setCustomerInfo(customerInformation);
        }
    }
}
