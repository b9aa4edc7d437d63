/*
 * Concrete binding for item_vehicle_type. It finds the check box and the FrameLayout root through
 * a two-slot array, and it stores the VehicleSet variable. setVariable routes BR.item to setItem,
 * and setItem places the value in mItem. executeBindings clears the dirty flags without touching
 * any view.
 */
package xyz.be.driver.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import xyz.be.driver.profile.BR;
import xyz.be.driver.profile.R;

public class ItemVehicleTypeBindingImpl extends ItemVehicleTypeBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkBox, 1);
  }

  /**
   * Slot 0 of the bindings array, kept here because the parent stores no root field.
   */
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  /**
   * Starts at -1 with every bit set, and the constructor's invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = -1;

  public ItemVehicleTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the FrameLayout root at 0 and checkBox at 1, as sViewsWithIds maps it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private ItemVehicleTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0x2. Any nonzero value makes hasPendingBindings report true.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only BR.item is recognised. For any other id the method returns false and leaves mItem
      // unchanged.
      if (BR.item == variableId) {
        // The cast throws ClassCastException when the value is not a VehicleSet, while null passes
        // through and clears the item.
        setItem((xyz.be.model.VehicleSet) variable);
      }
      else {
        variableSet = false;
      }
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

  @Override
  public void setItem(@Nullable xyz.be.model.VehicleSet Item) {
    // Only stores the reference; the dirty flags are left as they are.
    this.mItem = Item;
  }
}
