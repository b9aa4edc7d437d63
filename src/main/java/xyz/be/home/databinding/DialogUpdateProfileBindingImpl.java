/*
 * Concrete binding for the update-profile dialog. The constructor has mapBindings find the root
 * RelativeLayout and six child views, keeps the root as mboundView0, attaches itself to the root
 * and flags a first pass. The view model arrives through setViewModel or through setVariable with
 * BR.viewModel, and both paths end in the same field. mDirtyFlags, kept under the instance lock,
 * only records whether a pass is pending; executeBindings resets it without touching any view.
 */
package xyz.be.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.be.home.BR;
import xyz.be.home.R;
import xyz.be.home.profile.UpdateProfileViewModel;

public class DialogUpdateProfileBindingImpl extends DialogUpdateProfileBinding  {

    /**
     * Gives each child view id a slot. The root is slot 0 and is not listed, which gives the array
     * size 7 below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvMessage, 4);
        sViewsWithIds.put(R.id.btnUpdate, 5);
        sViewsWithIds.put(R.id.btnDoTestOnline, 6);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public DialogUpdateProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogUpdateProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the parent's alphabetical order, so the indexes jump around: btnClose
        // comes from slot 1, while btnDoTestOnline and btnUpdate come from 6 and 5.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the tag mapBindings used to place the root in slot 0.
        this.mboundView0.setTag(null);
        // Registers this binding on the root, so lookups of that view find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2. Any nonzero value keeps hasPendingBindings true until
                // executeBindings clears it.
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
     * Returns true only for BR.viewModel, e.g. setVariable(BR.viewModel, model) stores model. Any
     * other id leaves the binding untouched and returns false. A null variable passes the cast; an
     * object of another type throws ClassCastException there.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((UpdateProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UpdateProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
