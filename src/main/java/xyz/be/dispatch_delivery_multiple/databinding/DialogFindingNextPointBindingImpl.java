/*
 * Concrete binding for the finding-next-point dialog, holding only its ConstraintLayout root. The
 * constructor maps the tree into a one-slot array, keeps slot 0 as the root, tags it and requests
 * a first rebind. The lock-guarded dirtyFlags is set to 0x1 by invalidateAll, reported by
 * hasPendingBindings while nonzero, and zeroed by executeBindings, which changes no view.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogFindingNextPointBindingImpl extends DialogFindingNextPointBinding  {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogFindingNextPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 1 with no include or id map, so mapBindings records only the root, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private DialogFindingNextPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag that mapBindings matched on comes before setRootTag attaches this
        // binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    /**
     * All 64 bits are set at construction, so a binding counts as pending until the first
     * executeBindings.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
}
