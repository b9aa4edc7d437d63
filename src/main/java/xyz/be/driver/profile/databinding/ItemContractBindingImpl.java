/*
 * Concrete binding for item_contract that finds the layout's views once, at construction, and
 * keeps a dirty flag for pending work. The public constructor asks mapBindings for a five-slot
 * array: slot 0 holds the root, and slots 1 to 4 are filled through sViewsWithIds. The private
 * constructor then casts each slot into the parent's fields. No variables or observed fields
 * exist, so executeBindings only clears the flag.
 */
package xyz.be.driver.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import xyz.be.driver.profile.R;

public class ItemContractBindingImpl extends ItemContractBinding {

  /**
   * The slot numbers here must match the indices cast in the private constructor. For example,
   * tvDate maps to slot 2, and bindings[2] becomes the parent's tvDate argument.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.tvDate, 2);
    sViewsWithIds.put(R.id.line, 3);
    sViewsWithIds.put(R.id.tvStatus, 4);
  }

  /**
   * Starts at -1, with all bits set, and the constructor's invalidateAll replaces it with 1. A
   * value of 0 means nothing is pending.
   */
  public long mDirtyFlags = -1;

  public ItemContractBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 counts the root slot plus the four ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ItemContractBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // Clears the tag on the root view, then setRootTag attaches this binding to the root.
    this.layoutMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag used. requestRebind then schedules a pass that ends in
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
    // No expressions feed any view, so running the bindings only marks them done.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
