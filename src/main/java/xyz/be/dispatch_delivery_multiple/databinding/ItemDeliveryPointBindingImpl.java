/*
 * Binds one DropOffInformation model to a card item by passing it to a custom drop-off view. The
 * setter stores the model, sets a dirty bit and asks for a rebind. executeBindings takes and
 * clears the flags under a lock and, if either the setter bit or the invalidate bit is set, passes
 * the model on. The constructor maps three slots, clears the view tags and calls invalidateAll, so
 * the first pass runs even without a model.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;

public class ItemDeliveryPointBindingImpl extends ItemDeliveryPointBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only status_colored_view is placed by id, in slot 2. dropOffView in slot 1 and itemView
        // in slot 0 fill the other slots the constructor reads.
        sViewsWithIds.put(R.id.status_colored_view, 2);
    }

    public ItemDeliveryPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 covers slots 0 to 2, which are all the indices the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemDeliveryPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (xyz.be.dispatch_delivery_multiple.custom_view.DeliveryDropOffPointView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[2]
            );
        // statusColoredView keeps its tag because it is only placed by id and has no binding of
        // its own.
        this.dropOffView.setTag(null);
        this.itemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask in executeBindings, so the first pass always
                // pushes the model, even a null one.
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
        if (BR.dropOffInformation == variableId) {
            setDropOffInformation((xyz.be.model.DropOffInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDropOffInformation(@Nullable xyz.be.model.DropOffInformation DropOffInformation) {
        this.mDropOffInformation = DropOffInformation;
        // Only the flag update is locked. The model assignment above it happens outside the lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dropOffInformation);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes inside the DropOffInformation object are not pushed to
        // the view until the setter runs again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags together with the read means a setter call during this pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.be.model.DropOffInformation deliveryDropOffInformation = mDropOffInformation;

        if ((dirtyFlags & 0x3L) != 0) {

            // The model is handed over even when null, so DeliveryDropOffPointView decides how to
            // render it.
            this.dropOffView.setDropOffInformation(deliveryDropOffInformation);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
