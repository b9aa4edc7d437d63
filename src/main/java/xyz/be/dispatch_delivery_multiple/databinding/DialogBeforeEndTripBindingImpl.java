/*
 * Concrete binding for the end-trip dialog layout, holding only its ConstraintLayout root. The
 * constructor maps the view tree into a one-slot array, keeps slot 0 as the root, tags it and asks
 * for a first rebind. dirtyFlags is the shared state and is read and written under the instance
 * lock. invalidateAll sets it to 0x1, hasPendingBindings reports any nonzero value, and
 * executeBindings clears it without touching a view.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogBeforeEndTripBindingImpl extends DialogBeforeEndTripBinding  {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogBeforeEndTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 1 entry; with no include map and no id map, only the root
        // is recorded, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private DialogBeforeEndTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag that mapBindings matched on comes before setRootTag attaches this
        // binding to the root view.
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
            // Returns true for every id without storing the value; no field here holds a variable.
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
     * Starts with all 64 bits set, so a binding counts as pending from construction until the
     * first executeBindings.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
}
