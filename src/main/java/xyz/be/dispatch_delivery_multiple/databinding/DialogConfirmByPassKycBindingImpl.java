/*
 * Concrete binding for the bypass-KYC confirm dialog. The static sViewsWithIds table gives each
 * child that has an id a slot in the array mapBindings fills. That lets the constructor cast slots
 * 1 to 5 to the five views and keep slot 0, the RelativeLayout root, for itself. The lock-guarded
 * dirtyFlags is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings,
 * which writes nothing to the views.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_delivery_multiple.R;

public class DialogConfirmByPassKycBindingImpl extends DialogConfirmByPassKycBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put maps a view id to its array index; index 0 is kept for the root, so the slots
        // run from 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutMain, 1);
        sViewsWithIds.put(R.id.tvTitleResponse, 2);
        sViewsWithIds.put(R.id.tvMessageResponse, 3);
        sViewsWithIds.put(R.id.btn_ok_continue, 4);
        sViewsWithIds.put(R.id.btn_stop_delivery, 5);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public DialogConfirmByPassKycBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers the root at index 0 plus the highest mapped slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogConfirmByPassKycBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots come from sViewsWithIds: 4 and 5 are the ok and stop buttons, 1 is the main
        // layout, 3 is the message and 2 is the title, in the parent constructor's order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag that mapBindings matched on comes before setRootTag attaches this
        // binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the one pending pass; requestRebind then schedules
                // executeBindings, which sets it back to zero.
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
     * Starts with all 64 bits set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
}
