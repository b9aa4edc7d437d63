/*
 * Concrete binding for dialog_sampling that locates eight widgets by id in one mapBindings walk
 * and passes them to the parent constructor. Slot 0 of the nine-slot array is the root
 * RelativeLayout, and slots 1 to 8 come from sViewsWithIds. No variables or observables are
 * declared, so a rebind only clears mDirtyFlags.
 */
package xyz.be.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import xyz.be.home.R;

public class DialogSamplingBindingImpl extends DialogSamplingBinding {

  /**
   * Assigns each id its slot. For example, R.id.dot2 maps to 5, and the constructor passes
   * bindings[5] as dot2.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutMain, 1);
    sViewsWithIds.put(R.id.tvTitleResponse, 2);
    sViewsWithIds.put(R.id.dot1, 3);
    sViewsWithIds.put(R.id.tv1, 4);
    sViewsWithIds.put(R.id.dot2, 5);
    sViewsWithIds.put(R.id.tv2, 6);
    sViewsWithIds.put(R.id.tvNotice, 7);
    sViewsWithIds.put(R.id.btnOk, 8);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  public DialogSamplingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The nine slots are the root plus eight ids, so the count is one more than the largest index
    // in sViewsWithIds, which is 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private DialogSamplingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[8]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
