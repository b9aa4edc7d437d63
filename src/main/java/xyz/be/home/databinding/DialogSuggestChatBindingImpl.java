/*
 * Binds the suggest-chat dialog layout. The constructor has ViewDataBinding.mapBindings find the
 * root and six id-marked views, passes the children to the parent in its own parameter order, then
 * registers itself on the root and schedules a first pass. The only state is mDirtyFlags, read and
 * written under the instance lock: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package xyz.be.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.be.home.R;

public class DialogSuggestChatBindingImpl extends DialogSuggestChatBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root and
     * is not listed here, so the ids use slots 1 to 6 and the array size passed below is 7.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutMain, 1);
        sViewsWithIds.put(R.id.tvTitleResponse, 2);
        sViewsWithIds.put(R.id.tvMessageResponse, 3);
        sViewsWithIds.put(R.id.tvSub, 4);
        sViewsWithIds.put(R.id.btnOk, 5);
        sViewsWithIds.put(R.id.btnCancel, 6);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public DialogSuggestChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogSuggestChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its views in a different order from the slots, so each index must match
        // that view's sViewsWithIds entry. For example, the cancel button comes from slot 6 and
        // the ok button from slot 5. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to place this root view in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups of that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag and writes to no view, so a pass just marks the binding as up to date.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
