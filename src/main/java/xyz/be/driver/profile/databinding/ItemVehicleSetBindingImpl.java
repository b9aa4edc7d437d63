/*
 * Concrete binding for item_vehicle_set that resolves the layout's views into a twelve-slot array
 * and hands them to the parent constructor. Slot 0 is the root ConstraintLayout, which this class
 * keeps as rootLayout. Slots 1 to 11 come from the id table. No variables are declared, so
 * executeBindings only clears the dirty flag.
 */
package xyz.be.driver.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import xyz.be.driver.profile.R;

public class ItemVehicleSetBindingImpl extends ItemVehicleSetBinding {

  /**
   * Each id's slot must match the index cast in the private constructor. For example,
   * R.id.switch4hOn maps to 10, and bindings[10] becomes the parent's switch4hOn.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvName, 1);
    sViewsWithIds.put(R.id.btnInfo, 2);
    sViewsWithIds.put(R.id.tvTooltip, 3);
    sViewsWithIds.put(R.id.switchOn, 4);
    sViewsWithIds.put(R.id.imDisable, 5);
    sViewsWithIds.put(R.id.rvVehicleType, 6);
    sViewsWithIds.put(R.id.ll_delivery_4h, 7);
    sViewsWithIds.put(R.id.tv_delivery_4h, 8);
    sViewsWithIds.put(R.id.btn4hInfo, 9);
    sViewsWithIds.put(R.id.switch4hOn, 10);
    sViewsWithIds.put(R.id.tvWaiting, 11);
  }

  /**
   * The root view is not among the parent's named fields, so this class holds it itself.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts at -1 with every bit set, and the constructor's invalidateAll resets it to 1. A value
   * of 0 means no work is pending.
   */
  public long mDirtyFlags = -1;

  public ItemVehicleSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 counts the root slot plus the eleven ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private ItemVehicleSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's alphabetical parameter order, not slot order. That is why
    // slot 9 (btn4hInfo) comes first and slot 1 (tvName) is ninth.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.appcompat.widget.SwitchCompat) bindings[10]
        , (androidx.appcompat.widget.SwitchCompat) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root view's tag, then setRootTag attaches this binding to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single flag bit, then requestRebind schedules a pass that ends in
        // executeBindings.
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
    // No view expressions exist, so running the bindings only marks them done.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
