/*
 * Concrete binding for dialog_confirmation, which has no variables or expressions. The constructor
 * maps the inflated tree into a slot array, hands the six views to the superclass and tags the
 * root. The dirty-flag methods only track whether a rebind is pending.
 */
package xyz.be.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.common.R;

public class DialogConfirmationBindingImpl extends DialogConfirmationBinding {

  /**
   * Every view is found by id: slots 1 to 6. Slot 0 is the root.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tvTitleResponse, 1);
    sViewsWithIds.put(R.id.tvMessageResponse, 2);
    sViewsWithIds.put(R.id.tvLink1, 3);
    sViewsWithIds.put(R.id.tvLink2, 4);
    sViewsWithIds.put(R.id.btnCancelResponse, 5);
    sViewsWithIds.put(R.id.btnOkResponse, 6);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * -1 sets every bit, so hasPendingBindings reports true from construction until executeBindings
   * first runs.
   */
  public long mDirtyFlags = -1;

  public DialogConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the slot count, one root plus six ids; null means the layout has no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private DialogConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to the superclass in its parameter order, for example bindings[5] is
    // btnCancelResponse and bindings[1] is tvTitleResponse. The 0 means there are no observed
    // fields.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the marker tag mapBindings read from the root; setRootTag then stores this binding on
    // the root view.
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
    // With no variables declared, every id is answered true and the value is dropped.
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
      // There are no expressions to evaluate, so running the bindings only clears the pending
      // state.
      mDirtyFlags = 0;
    }
  }
}
