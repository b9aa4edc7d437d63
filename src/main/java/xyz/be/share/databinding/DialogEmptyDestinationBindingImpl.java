/*
 * Concrete binding for dialog_empty_destination with no variables: mapBindings fills a 6-slot
 * array with the RelativeLayout root and five id'd views, and the constructor casts them into the
 * parent's fields. mDirtyFlags, read and written under the binding's monitor, records a pending
 * pass; invalidateAll sets it and requests a rebind, and executeBindings only clears it.
 */
package xyz.be.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.share.R;

public class DialogEmptyDestinationBindingImpl extends DialogEmptyDestinationBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Ids take slots 1 to 5 and the root slot 0, hence 6 slots passed to mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layoutMain, 1);
    sViewsWithIds.put(R.id.tvTitleResponse, 2);
    sViewsWithIds.put(R.id.tvMessageResponse, 3);
    sViewsWithIds.put(R.id.btnCancelResponse, 4);
    sViewsWithIds.put(R.id.btnOkResponse, 5);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  public DialogEmptyDestinationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
  }
  private DialogEmptyDestinationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is not slot order: btnCancelResponse is bindings[4], btnOkResponse
    // bindings[5], tvTitleResponse bindings[2].
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // Slot 0 is the root, which here is a RelativeLayout; a different root type in the layout
    // would fail this cast.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings resets it
        // to 0.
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
    // Returns true for any id while storing nothing, as this binding has no variable fields.
    return true;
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
  public long mDirtyFlags = 0xffffffffffffffffL;
}
