/*
 * Concrete binding for activity_map_simple. It finds the seven id-bearing views plus the
 * ConstraintLayout root and hands them to the base class. The layout binds no variables and
 * observes nothing. Its dirty flag only tracks whether the single empty binding pass has run.
 */
package xyz.be.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityMapSimpleBindingImpl extends ActivityMapSimpleBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 7 are found by id; each slot number must match the cast at the same index in the
    // constructor below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(xyz.be.driver.R.id.appbar, 1);
    sViewsWithIds.put(xyz.be.driver.R.id.toolbar, 2);
    sViewsWithIds.put(xyz.be.driver.R.id.mapContainer, 3);
    sViewsWithIds.put(xyz.be.driver.R.id.btnLocate, 4);
    sViewsWithIds.put(xyz.be.driver.R.id.btnChangeStyle, 5);
    sViewsWithIds.put(xyz.be.driver.R.id.btnTransport, 6);
    sViewsWithIds.put(xyz.be.driver.R.id.btnHeatMap, 7);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityMapSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 8 slots; slot 0 is the root, and null means no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private ActivityMapSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means the binding observes no fields.
    super(bindingComponent, root, 0
      , (com.google.android.material.appbar.AppBarLayout) bindings[1]
      , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
      , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[7]
      , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
      , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
      , (android.widget.FrameLayout) bindings[3]
      , (androidx.appcompat.widget.Toolbar) bindings[2]
      );
    // The root is kept as mboundView0, and its binding tag is cleared after mapping.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, so any pending state is this invalidation.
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
      // Returns true for every variable id and ignores the value.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  @SuppressWarnings("deprecation")
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flags; no view is written, so the first pass just marks the binding as up
      // to date.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
