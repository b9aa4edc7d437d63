/*
 * Binds a CustomerInformation object to a small layout holding a divider and two text views.
 * setCustomerInformation stores the object, sets a dirty bit and requests a rebind.
 * executeBindings then hides tvActualDuration when isBeforeStartedTrip is true and writes the
 * formatted rental duration into tvRentalDuration. The object itself is not observed, so changes
 * inside it reach the views only when it is set again or the binding is invalidated.
 */
package xyz.be.dispatch_city_tour.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_city_tour.BR;
import xyz.be.dispatch_city_tour.R;

public class LayoutBeCityTourBindingImpl extends LayoutBeCityTourBinding {

    /**
     * The divider has an id but no binding expression, so it is mapped by id to slot 3 of the
     * 4-entry bindings array; slot 0 is the root ConstraintLayout and slots 1 and 2 are the two
     * text views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutBeCityTourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LayoutBeCityTourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable local fields, since CustomerInformation is bound as a plain
        // object; this is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The located views have their tags cleared to null, and then the root is tagged with this
        // binding.
        this.mboundView0.setTag(null);
        this.tvActualDuration.setTag(null);
        this.tvRentalDuration.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the views are filled even if no
        // CustomerInformation is ever set.
        invalidateAll();
    }

    /**
     * Bit 1 (0x2) lies inside the 0x3 mask of executeBindings, so it recomputes both views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only BR.customerInformation is accepted; other ids return false, and a value of the wrong
     * type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.customerInformation == variableId) {
            setCustomerInformation((xyz.be.model.CustomerInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored first, and then bit 0 (0x1) is set and BR.customerInformation listeners
     * are notified before the rebind is scheduled.
     */
    @Override
    public void setCustomerInformation(@Nullable xyz.be.model.CustomerInformation CustomerInformation) {
        this.mCustomerInformation = CustomerInformation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customerInformation);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are cleared under the lock before mCustomerInformation is read, so a set that
     * arrives during the pass triggers another one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelGetRentalDurationIsBeforeStartedTripViewGONEViewVISIBLE = 0;
        java.lang.String viewModelGetRentalDurationDateTimeStringTvRentalDurationContextRentalDuration = null;
        xyz.be.model.CustomerInformation viewModel = mCustomerInformation;
        boolean viewModelIsBeforeStartedTrip = false;
        java.lang.Long viewModelGetRentalDuration = null;
        long viewModelGetRentalDuration1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null CustomerInformation leaves isBeforeStartedTrip false and the duration
                // null, which safeUnbox turns into 0, so tvActualDuration is shown and the
                // duration text is built from 0 minutes.
                if (viewModel != null) {
                    // read viewModel.isBeforeStartedTrip
                    viewModelIsBeforeStartedTrip = viewModel.isBeforeStartedTrip();
                    // read viewModel.getRentalDuration()
                    viewModelGetRentalDuration = viewModel.getRentalDuration();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsBeforeStartedTrip) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read viewModel.isBeforeStartedTrip ? View.GONE : View.VISIBLE
                    viewModelGetRentalDurationIsBeforeStartedTripViewGONEViewVISIBLE = ((viewModelIsBeforeStartedTrip) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // read safeUnbox(viewModel.getRentalDuration())
                viewModelGetRentalDuration1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetRentalDuration);


                    // read DateExtensionsKt.getDateTimeFromMinutes(context, viewModel.getRentalDuration())
                    viewModelGetRentalDurationDateTimeStringTvRentalDurationContextRentalDuration = xyz.be.common.extension.DateExtensionsKt.getDateTimeFromMinutes(getRoot().getContext(), viewModelGetRentalDuration1);
                    // read String.format(@string/rental_duration, DateExtensionsKt.getDateTimeFromMinutes(context, viewModel.getRentalDuration()))
                    viewModelGetRentalDurationDateTimeStringTvRentalDurationContextRentalDuration = java.lang.String.format(((tvRentalDuration.getResources().getString(R.string.rental_duration))), viewModelGetRentalDurationDateTimeStringTvRentalDurationContextRentalDuration);
            }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: isBeforeStartedTrip true sets GONE and false sets VISIBLE; only the
            // visibility is bound here, and the text of tvActualDuration is not set.
            this.tvActualDuration.setVisibility(viewModelGetRentalDurationIsBeforeStartedTripViewGONEViewVISIBLE);
            // The text is the rental_duration resource passed through String.format with the
            // result of getDateTimeFromMinutes for the duration in minutes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRentalDuration, viewModelGetRentalDurationDateTimeStringTvRentalDurationContextRentalDuration);
        }
    }
    // dirty flag
    // bit 0: customerInformation, bit 1: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
