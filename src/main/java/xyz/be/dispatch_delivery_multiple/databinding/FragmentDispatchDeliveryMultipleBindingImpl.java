/*
 * Connects a delivery view model to a fragment layout that includes two child layouts, a detail
 * layout and a content layout. Pending work is kept as bits in mDirtyFlags. Setters and change
 * callbacks set bits and ask for a rebind. executeBindings then reads the view model's current
 * customer information LiveData and passes the unwrapped value to both child bindings, then runs
 * their bindings. The lifecycle owner and invalidation are passed on to both children so each
 * child observes and refreshes along with this binding.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import xyz.be.dispatch_delivery_multiple.BR;

public class FragmentDispatchDeliveryMultipleBindingImpl extends FragmentDispatchDeliveryMultipleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array holds four bound views: index 0 is the root LinearLayoutCompat, 1 the
        // FrameLayout, and 2 and 3 the two included layouts, which setIncludes places inside view
        // 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"detail_delivery_multiple", "content_delivery_multiple"},
            new int[] {2, 3},
            new int[] {xyz.be.dispatch_delivery_multiple.R.layout.detail_delivery_multiple,
                xyz.be.dispatch_delivery_multiple.R.layout.content_delivery_multiple});
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10
     * before any bindings run.
     */
    private long mDirtyFlags = -1L;


    /**
     * Child bindings need the owner too, or their own LiveData bindings would not observe.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        detailDeliveryMultipleLayout.setLifecycleOwner(lifecycleOwner);
        contentDeliveryMultipleLayout.setLifecycleOwner(lifecycleOwner);
    }

    public FragmentDispatchDeliveryMultipleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDispatchDeliveryMultipleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots, matching cases 0 to 2 in onFieldChange; note the
        // array is read out of index order.
        super(bindingComponent, root, 3
            , (xyz.be.dispatch_delivery_multiple.databinding.ContentDeliveryMultipleBinding) bindings[3]
            , (xyz.be.dispatch_delivery_multiple.databinding.DetailDeliveryMultipleBinding) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.viewBottomSheet.setTag(null);
        this.viewTripDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so earlier bits are replaced by the single
                // full-refresh bit; 0x10 is inside the 0x1c mask, so customer information is
                // re-read.
                mDirtyFlags = 0x10L;
        }
        detailDeliveryMultipleLayout.invalidateAll();
        contentDeliveryMultipleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailDeliveryMultipleLayout.hasPendingBindings()) {
            return true;
        }
        if (contentDeliveryMultipleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is recognised; any other id returns false and leaves state unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((xyz.be.dispatch_delivery_multiple.in_ride.DispatchDeliveryMultipleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.be.dispatch_delivery_multiple.in_ride.DispatchDeliveryMultipleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the registration slot; slot 2 is the LiveData registered in executeBindings.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetail(fieldId);
            case 1 :
                return onChangeContent(fieldId);
            case 2 :
                return onChangeViewModelCurrentCustomerInformation(fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the binding dirty; any other field id returns
     * false and schedules nothing.
     */
    public final boolean onChangeDetail(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContent(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCurrentCustomerInformation(int fieldId) {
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
        // Flags are copied and cleared under the lock, so a change arriving mid-run sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<xyz.be.common.utils.Event<xyz.be.model.CustomerInformation>> viewModelCurrentCustomerInformation = null;
        xyz.be.model.CustomerInformation viewModelCurrentCustomerInformationGetValuePeekContent = null;
        xyz.be.dispatch_delivery_multiple.in_ride.DispatchDeliveryMultipleViewModel viewModel = mViewModel;
        xyz.be.common.utils.Event<xyz.be.model.CustomerInformation> viewModelCurrentCustomerInformationGetValue = null;

        // 0x1c covers customer information, viewModel and full refresh; e.g. setViewModel sets
        // 0x8, 0x8 & 0x1c is nonzero, so values are re-read, while a detail-only change (0x1)
        // gives 0 and skips this block.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentCustomerInformation
                    viewModelCurrentCustomerInformation = viewModel.getCurrentCustomerInformation();
                }
                // Called even with null so a replaced or missing view model stops observation of
                // the old LiveData in slot 2.
                updateLiveDataRegistration(2, viewModelCurrentCustomerInformation);


                if (viewModelCurrentCustomerInformation != null) {
                    // read viewModel.currentCustomerInformation.getValue()
                    viewModelCurrentCustomerInformationGetValue = viewModelCurrentCustomerInformation.getValue();
                }


                // A null at any step leaves the payload null, and the children then receive null.
                if (viewModelCurrentCustomerInformationGetValue != null) {
                    // read viewModel.currentCustomerInformation.getValue().peekContent()
                    viewModelCurrentCustomerInformationGetValuePeekContent = viewModelCurrentCustomerInformationGetValue.peekContent();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.contentDeliveryMultipleLayout.setCustomerInformation(viewModelCurrentCustomerInformationGetValuePeekContent);
            this.detailDeliveryMultipleLayout.setCustomerInformation(viewModelCurrentCustomerInformationGetValuePeekContent);
        }
        // Runs unconditionally so pending changes inside the children apply even when this binding
        // has no dirty bits.
        executeBindingsOn(detailDeliveryMultipleLayout);
        executeBindingsOn(contentDeliveryMultipleLayout);
    }
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): content
        flag 2 (0x4L): viewModel.currentCustomerInformation
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
