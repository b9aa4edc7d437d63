/*
 * Concrete binding for the tips dialog. Its constructor resolves nine views through mapBindings,
 * where the root itself becomes the outSide field. It then clears the root's tag, attaches itself
 * to the root and flags a first pass. mDirtyFlags, guarded by the instance lock, records whether
 * that pass is pending. executeBindings only resets it, because nothing here writes to the views.
 */
package xyz.be.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.be.home.R;

public class DialogTipsBindingImpl extends DialogTipsBinding  {

    /**
     * The child views take slots 1 to 8 and the root takes slot 0, which is why mapBindings is
     * asked for 9 entries. Adding a view needs a new slot and a larger count.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutMain, 1);
        sViewsWithIds.put(R.id.tvTitleTips, 2);
        sViewsWithIds.put(R.id.tvMessageTips, 3);
        sViewsWithIds.put(R.id.tvTotalTips, 4);
        sViewsWithIds.put(R.id.tvCurrentTips, 5);
        sViewsWithIds.put(R.id.btnSkip, 6);
        sViewsWithIds.put(R.id.btnNext, 7);
        sViewsWithIds.put(R.id.progressView, 8);
    }

    public DialogTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private DialogTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match that field's slot: outSide is slot 0, the root. btnNext (slot 7)
        // comes before btnSkip (slot 6) because the parent lists its parameters in alphabetical
        // order of field name.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[7]
            , (AppCompatButton) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[8]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            );
        // outSide is the root, so this drops the tag mapBindings used to find slot 0.
        this.outSide.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as invalidateAll and executeBindings, so the 64-bit flag is read
        // whole and with the latest written value.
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
