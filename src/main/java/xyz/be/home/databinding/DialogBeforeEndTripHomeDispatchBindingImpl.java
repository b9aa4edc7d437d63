/*
 * Concrete binding for the end-trip dispatch dialog that maps only the root ConstraintLayout and
 * declares no variables or observed fields, so a rebind does nothing but clear the dirty flag. The
 * constructor asks mapBindings for a one-slot array, takes slot 0 as the root, registers itself on
 * the root tag and schedules a first rebind.
 */
package xyz.be.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DialogBeforeEndTripHomeDispatchBindingImpl extends DialogBeforeEndTripHomeDispatchBinding {

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public DialogBeforeEndTripHomeDispatchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count of 1 holds just the root, and both the includes and the id map are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private DialogBeforeEndTripHomeDispatchBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
