/*
 * Concrete binding for activity_web_view: a static table maps each named view id to a slot,
 * mapBindings walks the root tree into a 9-slot array, and the constructor casts each slot into
 * the parent's typed fields. mDirtyFlags, read and written under the binding's monitor, marks a
 * pending pass; invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * touching any view. The view model is only stored and no pass reads it.
 */
package xyz.be.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.share.BR;
import xyz.be.share.R;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is kept for the root layout and these ids take slots 1 to 8, which is why mapBindings
    // is given 9 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout_main, 1);
    sViewsWithIds.put(R.id.tool_bar_main, 2);
    sViewsWithIds.put(R.id.webView, 3);
    sViewsWithIds.put(R.id.customViewContainer, 4);
    sViewsWithIds.put(R.id.buttonGroup, 5);
    sViewsWithIds.put(R.id.viewBg, 6);
    sViewsWithIds.put(R.id.btnReject, 7);
    sViewsWithIds.put(R.id.btnAgree, 8);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivityWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Example: the view with R.id.webView lands in bindings[3], which the private constructor then
    // casts to WebView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
  }
  private ActivityWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observables are registered, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatButton) bindings[7]
        , (androidx.constraintlayout.widget.Group) bindings[5]
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.view.View) bindings[6]
        , (android.webkit.WebView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the root carried from inflation; setRootTag then attaches this binding to
    // root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty bit so the first pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only BR.viewModel is accepted; any other id returns false so the caller knows it was not
    // applied.
    if (BR.viewModel == variableId) {
      setViewModel((xyz.be.share.web.WebViewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable xyz.be.share.web.WebViewViewModel ViewModel) {
    // Stores the reference only: no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound to views, so a pass just clears the pending state that hasPendingBindings
      // reports.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
