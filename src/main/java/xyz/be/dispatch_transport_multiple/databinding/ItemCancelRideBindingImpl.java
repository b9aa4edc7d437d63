/*
 * Binds one cancel-reason row. The check box state and description come from the current
 * CancelRideItem, and a tap anywhere on the row passes that item to the
 * DispatchCancelRideViewModel through onItemChecked. Setters set a dirty bit and request a rebind,
 * and executeBindings consumes the bits. The click listener is attached once, as a numbered
 * callback that calls back into _internalCallbackOnClick. Nothing is observed, so changes inside a
 * CancelRideItem show only when the item is set again.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_transport_multiple.BR;
import xyz.be.dispatch_transport_multiple.cancel_ride.DispatchCancelRideViewModel;

public class ItemCancelRideBindingImpl extends ItemCancelRideBinding implements xyz.be.dispatch_transport_multiple.generated.callback.OnClickListener.Listener {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once with source id 1 and kept across rebinds; it forwards root clicks to
     * _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    /**
     * Bits: 0x1 cancelRideItem, 0x2 viewModel, 0x4 full invalidation. -1 keeps every bit set until
     * the first pass.
     */
    public long mDirtyFlags = -1L;

    public ItemCancelRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots (the root row, the check box and the description) are all found by binding
        // tags; no views are looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemCancelRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the row observes no LiveData or observable, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.cbCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        mCallback1 = new xyz.be.dispatch_transport_multiple.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks of executeBindings, so one invalidation refreshes the
                // texts and attaches the click listener.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.cancelRideItem == variableId) {
            setCancelRideItem((xyz.be.dispatch_transport_multiple.cancel_ride.model.CancelRideItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DispatchCancelRideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCancelRideItem(@Nullable xyz.be.dispatch_transport_multiple.cancel_ride.model.CancelRideItem CancelRideItem) {
        this.mCancelRideItem = CancelRideItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cancelRideItem);
        super.requestRebind();
    }
    /**
     * 0x2 is in neither executeBindings mask, so a new view model changes no views; it is read
     * only when a click arrives.
     */
    public void setViewModel(@Nullable DispatchCancelRideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        boolean cancelRideItemIsChecked = false;
        java.lang.String cancelRideItemDescription = null;
        xyz.be.dispatch_transport_multiple.cancel_ride.model.CancelRideItem cancelRideItem = mCancelRideItem;

        // 0x5 covers a new item or a full invalidation. A null item resets the row to unchecked
        // with no description.
        if ((dirtyFlags & 0x5L) != 0) {


                if (cancelRideItem != null) {
                    // read cancelRideItem.description
                    cancelRideItemDescription = cancelRideItem.getDescription();
                    // read cancelRideItem.isChecked
                    cancelRideItemIsChecked = cancelRideItem.isChecked();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbCancel, cancelRideItemIsChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, cancelRideItemDescription);
        }
        // Only a full invalidation attaches the listener. The same callback then serves every
        // later item, because the fields are read at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    /**
     * Reads both fields into locals when the click arrives, so the item passed is the one bound at
     * that moment. A null view model makes the tap do nothing, while a null item is still passed
     * through.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        xyz.be.dispatch_transport_multiple.cancel_ride.model.CancelRideItem cancelRideItem = mCancelRideItem;
        DispatchCancelRideViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemChecked(cancelRideItem);
        }
    }
}
