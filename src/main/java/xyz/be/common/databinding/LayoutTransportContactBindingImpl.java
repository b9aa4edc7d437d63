/*
 * Concrete binding for layout_transport_contact. The constructor maps the inflated tree into six
 * slots and hands five views to the superclass. mDirtyFlags tracks pending work, with bit 0x1 for
 * customerInformation and bit 0x2 for a full invalidation.
 */
package xyz.be.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.common.BR;
import xyz.be.common.R;
import xyz.be.model.CustomerInformation;

public class LayoutTransportContactBindingImpl extends LayoutTransportContactBinding {

  /**
   * Every view is found by id: slots 1 to 5. Slot 0 is the root.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.view, 1);
    sViewsWithIds.put(R.id.btnSms, 2);
    sViewsWithIds.put(R.id.tvCountMessageStatus, 3);
    sViewsWithIds.put(R.id.btnCall, 4);
    sViewsWithIds.put(R.id.btnCallFree, 5);
  }

  /**
   * -1 marks everything dirty until the first executeBindings.
   */
  public long mDirtyFlags = -1;

  public LayoutTransportContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private LayoutTransportContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: btnCall is bindings[4], btnCallFree is bindings[5],
    // btnSms is bindings[2], the count text is bindings[3] and the LinearLayout is bindings[1].
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 bit is replaced by 0x2.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only BR.customerInformation is accepted, and any other id returns false. A value of another
    // type throws ClassCastException.
    if (BR.customerInformation == variableId) {
      setCustomerInformation((CustomerInformation) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setCustomerInformation(@Nullable CustomerInformation customerInformation) {
    this.mCustomerInformation = customerInformation;
    synchronized(this) {
      // Marks only the variable's bit and schedules a rebind. Nothing is compared, so setting the
      // same object again still schedules one.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view reads the variable, so executing only clears the flags.
      mDirtyFlags = 0;
    }
  }
}
