/*
 * Concrete binding for the image viewer dialog that only locates views: it has no variables and no
 * expressions, so executeBindings has nothing to apply. The constructor lets mapBindings walk the
 * inflated tree into a six-slot array, using sViewsWithIds to put each id-carrying view into its
 * slot. It passes slots 1 to 5 to the superclass and keeps slot 0, the root RelativeLayout, for
 * itself. The dirty flag only records whether a rebind is still pending.
 */
package xyz.be.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import xyz.be.camera.R;

public class DialogImageViewerBindingImpl extends DialogImageViewerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are the slot indexes the constructor reads from the bindings array; slot 0
        // holds the root view, which is why mapBindings is asked for 6 slots.
        sViewsWithIds.put(R.id.rootImageViewerDialog, 1);
        sViewsWithIds.put(R.id.vpImageViewerDialog, 2);
        sViewsWithIds.put(R.id.btnCloseImageViewerDialog, 3);
        sViewsWithIds.put(R.id.btnLeft, 4);
        sViewsWithIds.put(R.id.btnRight, 5);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * Any non-zero value means a rebind is pending; invalidateAll sets it to 1 and executeBindings
     * resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public DialogImageViewerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views of root in the slot order fixed by sViewsWithIds; the
        // other constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogImageViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor: close button from slot 3, left 4, right
        // 5, ConstraintLayout 1, ViewPager 2, with 0 local observable fields.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view's tag so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes go under the lock because hasPendingBindings and executeBindings read and clear
        // the same flag.
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // The value is ignored, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0, so no observable field is ever registered to report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the pending flag, since no view property depends on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
