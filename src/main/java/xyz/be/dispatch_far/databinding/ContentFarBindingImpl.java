package xyz.be.dispatch_far.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.be.common.customerView.TransportContactView;
import xyz.be.common.widget.SwipeButton;
import xyz.be.dispatch_far.BR;
import xyz.be.model.CustomerInformation;

/**
 * Once the driver has accepted, the arrived button stands in for the swipe button; the schedule
 * line shows for a scheduled booking.
 */
public class ContentFarBindingImpl extends ContentFarBinding {
    // bit 0x1: customerInformation changed, bit 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    public ContentFarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private ContentFarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (SwipeButton) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (TransportContactView) bindings[2]
            , (LinearLayoutCompat) bindings[1]
            );
        this.btnArrived.setTag(null);
        this.btnSwipe.setTag(null);
        this.tvScheduleTime.setTag(null);
        this.viewContactContent.setTag(null);
        this.viewContentFar.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.customerInformation == variableId) {
            setCustomerInformation((CustomerInformation) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCustomerInformation(@Nullable CustomerInformation CustomerInformation) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) == 0) return;
        CustomerInformation customerInformation = mCustomerInformation;
        boolean accepted = customerInformation != null && customerInformation.isAccepted();
        boolean scheduleBooking = customerInformation != null
            && ViewDataBinding.safeUnbox(customerInformation.isScheduleBooking());
        this.btnArrived.setVisibility(accepted ? View.VISIBLE : View.GONE);
        this.btnSwipe.setVisibility(accepted ? View.GONE : View.VISIBLE);
        this.tvScheduleTime.setVisibility(scheduleBooking ? View.VISIBLE : View.GONE);
        this.viewContactContent.setCustomerInformation(customerInformation);
    }
}
