/*
 * Binds the cancel-ride footer layout to a DispatchCancelRideViewModel, so that each edit in the
 * edtInputPhoneNo field is passed to the view model's inputCancelReasonChanged. Setting the view
 * model or calling invalidateAll raises a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object's lock. If either bit was set,
 * it installs an after-change text watcher on the edit text. The watcher is one cached
 * AfterTextChangedImpl that is re-pointed at the current view model on each pass.
 */
package xyz.be.dispatch_transport_multiple.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import xyz.be.dispatch_transport_multiple.BR;
import xyz.be.dispatch_transport_multiple.R;
import xyz.be.dispatch_transport_multiple.cancel_ride.DispatchCancelRideViewModel;

public class ItemCancelRideFooterBindingImpl extends ItemCancelRideFooterBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These are views that have an id but no binding expression. The values are their slots in
        // the bindings array, after slot 0 for the root and slot 1 for the edit text.
        sViewsWithIds.put(R.id.view_reason_cancel, 2);
        sViewsWithIds.put(R.id.tv_reason_cancel, 3);
    }
    // cached listener for viewModel::inputCancelReasonChanged
    public AfterTextChangedImpl mViewModelInputCancelReasonChanged;

    public ItemCancelRideFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of slots mapBindings fills. Indices 0 and 1 come from tagged views,
        // and 2 and 3 come from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemCancelRideFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatEditText) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (LinearLayoutCompat) bindings[0]
            , (LinearLayoutCompat) bindings[2]
            );
        // Clears the layout tags that were used to locate these views during mapping.
        this.edtInputPhoneNo.setTag(null);
        this.viewFooter.setTag(null);
        setRootTag(root);
        // Starts with flag 1 set, so the first executeBindings runs even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone is enough because executeBindings tests both
                // bits with the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, which tells the caller this layout does not use
        // it.
        if (BR.viewModel == variableId) {
            setViewModel((DispatchCancelRideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DispatchCancelRideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the lock before the rebind request, so the scheduled
            // executeBindings sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. A setter running during the pass sets
            // fresh bits, and those bits lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DispatchCancelRideViewModel viewModel = mViewModel;
        TextViewBindingAdapter.AfterTextChanged viewModelInputCancelReasonChangedAndroidxDatabindingAdapterTextViewBindingAdapterAfterTextChanged = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model the callback stays null, so the watcher is set with no
                // after-change handler.
                if (viewModel != null) {
                    // read viewModel::inputCancelReasonChanged
                    AfterTextChangedImpl afterTextChangedImpl = mViewModelInputCancelReasonChanged;
                    // Reusing one cached listener means the same object is passed on every rebind.
                    if (afterTextChangedImpl == null) {
                        afterTextChangedImpl = new AfterTextChangedImpl();
                        mViewModelInputCancelReasonChanged = afterTextChangedImpl;
                    }
                    viewModelInputCancelReasonChangedAndroidxDatabindingAdapterTextViewBindingAdapterAfterTextChanged = afterTextChangedImpl.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setViewModel(vm), dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so each
            // later edit calls vm.inputCancelReasonChanged with the field's Editable.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtInputPhoneNo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelInputCancelReasonChangedAndroidxDatabindingAdapterTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged {
        public DispatchCancelRideViewModel value;
        public AfterTextChangedImpl setValue(DispatchCancelRideViewModel value) {
            // Returns null for a null value, so the caller installs no callback instead of one
            // that would dereference null in afterTextChanged.
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            // Relies on setValue having stored a non-null view model, since only the non-null
            // instance it returns is installed.
            this.value.inputCancelReasonChanged(arg0);
        }
    }
}
