/*
 * Keeps the cancel-ride screen's views in step with its view model: the cancel button's enabled
 * state, the list in the RecyclerView and the checked item. Setting the view model, or a change in
 * any of its three observed LiveData values, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits in one locked step and updates only the views
 * whose bits are set. The flag field is read and written only inside synchronized(this), so a flag
 * set during a pass is kept for the next pass.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_transport_multiple.BR;
import xyz.be.dispatch_transport_multiple.R;

public class FragmentDispatchCancelRideBindingImpl extends FragmentDispatchCancelRideBinding {

    /**
     * Maps the title's view id to bindings slot 3, so mapBindings finds that view even though no
     * expression binds it; slot 3 is then passed to the base constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_cancel_ride, 3);
    }
    /**
     * Root ConstraintLayout from slot 0, kept only so its tag can be cleared in the constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDispatchCancelRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 4 slots: slot 0 holds the root, the casts below show slot 1 is a
        // RecyclerView, and slots 2 and 3 are text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentDispatchCancelRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching ids 0 to 2 used in onFieldChange
        // and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags of the bound views once they have been found, and setRootTag then links
        // the root to this binding.
        this.btnCancelRide.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvCancelRide.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but nothing is lost: each mask in executeBindings
                // (0x19, 0x1a, 0x1c) contains 0x10, so this bit alone makes all three blocks run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false and
        // changes nothing. A value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((xyz.be.dispatch_transport_multiple.cancel_ride.DispatchCancelRideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.be.dispatch_transport_multiple.cancel_ride.DispatchCancelRideViewModel ViewModel) {
        // The field is stored before the flag is set, so a pass that sees bit 0x8 also reads the
        // new model. 0x8 is in all three masks, so swapping models re-reads and re-registers every
        // LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the button's enabled
        // state, 1 the items, 2 the checked item; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeEnableLiveData(fieldId);
            case 1 :
                return onChangeItemsLiveData(fieldId);
            case 2 :
                return onChangeItemCheckedLiveData(fieldId);
        }
        return false;
    }
    public final boolean onChangeEnableLiveData(int fieldId) {
        // Only BR._all counts as a change; any other field id returns false and leaves the flags
        // untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemsLiveData(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemCheckedLiveData(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change arriving while views are
            // updated sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnableLiveDataValue = false;
        java.lang.Boolean viewModelEnableLiveDataGetValue = null;
        xyz.be.dispatch_transport_multiple.cancel_ride.DispatchCancelRideViewModel viewModel = mViewModel;
        java.util.List<xyz.be.dispatch_transport_multiple.cancel_ride.model.CancelRideItem> viewModelItemsLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableLiveData = null;
        xyz.be.dispatch_transport_multiple.cancel_ride.model.CancelRideItem viewModelItemCheckedLiveDataValue = null;
        androidx.lifecycle.LiveData<java.util.List<xyz.be.dispatch_transport_multiple.cancel_ride.model.CancelRideItem>> viewModelItemsLiveData = null;
        androidx.lifecycle.LiveData<xyz.be.dispatch_transport_multiple.cancel_ride.model.CancelRideItem> viewModelItemCheckedLiveData = null;

        // Example: if only the enabled LiveData changed, dirtyFlags is 0x1; 0x1 & 0x19 is nonzero
        // but 0x1 & 0x1a and 0x1 & 0x1c are 0, so only the button is updated.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.enableOfButtonCancelRide
                    viewModelEnableLiveData = viewModel.getEnableOfButtonCancelRide();
                }
                // Moves observer slot 0 to the current LiveData; when the model is null, null is
                // passed and the slot observes nothing.
                updateLiveDataRegistration(0, viewModelEnableLiveData);


                if (viewModelEnableLiveData != null) {
                    // read viewModel.enableOfButtonCancelRide.getValue()
                    viewModelEnableLiveDataGetValue = viewModelEnableLiveData.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableOfButtonCancelRide.getValue())
                viewModelEnableLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItemsLiveData = viewModel.getItems();
                }
                updateLiveDataRegistration(1, viewModelItemsLiveData);


                if (viewModelItemsLiveData != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsLiveDataValue = viewModelItemsLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemChecked
                    viewModelItemCheckedLiveData = viewModel.getItemChecked();
                }
                updateLiveDataRegistration(2, viewModelItemCheckedLiveData);


                if (viewModelItemCheckedLiveData != null) {
                    // read viewModel.itemChecked.getValue()
                    viewModelItemCheckedLiveDataValue = viewModelItemCheckedLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the same 0x19 mask as the read above, so the value written here is always the
            // one just computed.
            this.btnCancelRide.setEnabled(viewModelEnableLiveDataValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // When both bits are dirty, the list is replaced before updateItem applies the checked
            // item in the same pass.
            xyz.be.dispatch_transport_multiple.cancel_ride.views.CancelRideBindingKt.setItems(this.rvCancelRide, viewModelItemsLiveDataValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            xyz.be.dispatch_transport_multiple.cancel_ride.views.CancelRideBindingKt.updateItem(this.rvCancelRide, viewModelItemCheckedLiveDataValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enableOfButtonCancelRide
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel.itemChecked
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
