/*
 * Pushes the current customer information from DispatchFarViewModel into the two included layouts.
 * mDirtyFlags keeps one bit per source: 0x1 for the detail layout, 0x2 for the content layout, 0x4
 * for the customer LiveData, 0x8 for the view model and 0x10 for a full invalidate. Setters and
 * change callbacks set bits under the object lock and ask for a rebind. executeBindings then takes
 * and clears the flags, reads the LiveData value through a chain of null checks, and hands the
 * result to both children before running their own bindings.
 */
package xyz.be.dispatch_far.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.be.dispatch_far.BR;
import xyz.be.dispatch_far.R;

public class FragmentDispatchFarBindingImpl extends FragmentDispatchFarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots. At the FrameLayout in slot 1, detail_far goes to slot 2
        // and content_far to slot 3, which matches the casts of bindings[2] and bindings[3] in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"detail_far", "content_far"},
            new int[] {2, 3},
            new int[] {R.layout.detail_far,
                R.layout.content_far});
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10
     * straight away.
     */
    public long mDirtyFlags = -1L;

    public FragmentDispatchFarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of four entries, indexed as set up in
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDispatchFarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the ids 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3
            , (xyz.be.dispatch_far.databinding.ContentFarBinding) bindings[3]
            , (xyz.be.dispatch_far.databinding.DetailFarBinding) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            );
        // The tags used for mapping are cleared once the views are captured.
        this.viewBottomSheet.setTag(null);
        this.viewTripDetail.setTag(null);
        setRootTag(root);
        // Guarantees that the first executeBindings pass reads the view model and fills both
        // children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside the 0x1c mask tested in executeBindings, so a full invalidate
                // always re-reads the customer value.
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated as well, so their own views refresh on the next pass.
        detailFarLayout.invalidateAll();
        contentFarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if either nested binding has
     * pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailFarLayout.hasPendingBindings()) {
            return true;
        }
        if (contentFarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.viewModel, so callers can tell that this binding does
     * not own the variable. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((xyz.be.dispatch_far.DispatchFarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.be.dispatch_far.DispatchFarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is inside the 0x1c mask, so swapping the view model, even to null, re-reads the
            // customer LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The owner is passed down to both children so that any LiveData they observe follows the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        detailFarLayout.setLifecycleOwner(lifecycleOwner);
        contentFarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps each local field id to its dirty bit. Unknown ids return false, which means nothing
     * changed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                xyz.be.dispatch_far.databinding.DetailFarBinding detailFarBinding = (xyz.be.dispatch_far.databinding.DetailFarBinding) object;
                return onChangeDetailFarLayout(fieldId);
            case 1 :
                xyz.be.dispatch_far.databinding.ContentFarBinding contentFarBinding = (xyz.be.dispatch_far.databinding.ContentFarBinding) object;
                return onChangeContentFarLayout(fieldId);
            case 2 :
                androidx.lifecycle.MutableLiveData currentCustomerInformation = (androidx.lifecycle.MutableLiveData) object;
                return onChangeCurrentCustomerInformation(fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the binding dirty. Any other field id returns false and is ignored.
     */
    public final boolean onChangeDetailFarLayout(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContentFarLayout(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCurrentCustomerInformation(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: after setViewModel the flags are 0x8, and 0x8 & 0x1c is nonzero, so the value is
     * re-read. After only a detail-layout change the flags are 0x1, and 0x1 & 0x1c is 0, so the
     * customer value is neither read nor pushed, but both children still execute.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<xyz.be.common.utils.Event<xyz.be.model.CustomerInformation>> androidxLifecycleLiveDataXyzBeCommonUtilsEventXyzBeModelCustomerInformationViewModelCurrentCustomerInformation = null;
        xyz.be.model.CustomerInformation valueOfCurrentCustomerInformation = null;
        xyz.be.dispatch_far.DispatchFarViewModel viewModel = mViewModel;
        xyz.be.common.utils.Event<xyz.be.model.CustomerInformation> valueOfCurrentCustomerInformationValue = null;

        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentCustomerInformation
                    androidxLifecycleLiveDataXyzBeCommonUtilsEventXyzBeModelCustomerInformationViewModelCurrentCustomerInformation = viewModel.getCurrentCustomerInformation();
                }
                // Passing null here, when there is no view model, drops any earlier observer. Slot
                // 2 therefore always tracks the current model's LiveData.
                updateLiveDataRegistration(2, androidxLifecycleLiveDataXyzBeCommonUtilsEventXyzBeModelCustomerInformationViewModelCurrentCustomerInformation);


                if (androidxLifecycleLiveDataXyzBeCommonUtilsEventXyzBeModelCustomerInformationViewModelCurrentCustomerInformation != null) {
                    // read viewModel.currentCustomerInformation.getValue()
                    valueOfCurrentCustomerInformationValue = androidxLifecycleLiveDataXyzBeCommonUtilsEventXyzBeModelCustomerInformationViewModelCurrentCustomerInformation.getValue();
                }


                // A missing LiveData, a null event or a null view model leaves the customer value
                // null, and that null is still pushed to both children below.
                if (valueOfCurrentCustomerInformationValue != null) {
                    // read viewModel.currentCustomerInformation.getValue().peekContent()
                    valueOfCurrentCustomerInformation = valueOfCurrentCustomerInformationValue.peekContent();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.contentFarLayout.setCustomerInformation(valueOfCurrentCustomerInformation);
            this.detailFarLayout.setCustomerInformation(valueOfCurrentCustomerInformation);
        }
        // The children run after receiving the new value, so they display it in the same pass.
        executeBindingsOn(detailFarLayout);
        executeBindingsOn(contentFarLayout);
    }
}
