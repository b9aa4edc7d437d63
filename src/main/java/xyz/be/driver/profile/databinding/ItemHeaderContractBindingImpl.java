/*
 * Binds item_header_contract, whose root view is itself tvHeader, so mapBindings needs one slot
 * and no id table. invalidateAll sets the flag to 1 and schedules a rebind. executeBindings clears
 * the flag, and hasPendingBindings reports whether it is nonzero.
 */
package xyz.be.driver.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemHeaderContractBindingImpl extends ItemHeaderContractBinding {

  public long mDirtyFlags = -1;

  public ItemHeaderContractBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot and a null id map mean only slot 0, the root, is filled.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private ItemHeaderContractBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
        );
    // The tag is cleared on tvHeader because it and the root are the same view.
    this.tvHeader.setTag(null);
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
      // Returns true from construction until executeBindings runs, and again after each
      // invalidateAll.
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
}
