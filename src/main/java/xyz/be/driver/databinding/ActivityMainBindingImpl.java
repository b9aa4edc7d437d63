/*
 * Concrete binding for activity_main. It gathers the layout's views into a slot array with
 * mapBindings, passes them to the base constructor, and keeps the header name, the header rating
 * and tvRating in step with viewModel.user. State moves through mDirtyFlags: setViewModel, user
 * LiveData changes and invalidateAll set bits under the object lock, and requestRebind schedules a
 * pass. executeBindings then takes the flags, resets them to zero, and rewrites the texts when a
 * relevant bit is set. Each pass re-registers the current user LiveData in local field slot 0, so
 * later changes to its value mark flag 0 again.
 */
package xyz.be.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // nav_header_menu is a view-binding layout: its include is found by id (slot 3) and bound as
    // a NavHeaderMenuBinding.
    sIncludes = null;
    // Views found by id fill slots 3 to 9. The slot numbers must match the casts in the
    // constructor below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(xyz.be.driver.R.id.headerMenu, 3);
    sViewsWithIds.put(xyz.be.driver.R.id.app_bar_layout_main, 4);
    sViewsWithIds.put(xyz.be.driver.R.id.tool_bar_main, 5);
    sViewsWithIds.put(xyz.be.driver.R.id.nav_host_main_fragment, 6);
    sViewsWithIds.put(xyz.be.driver.R.id.nav_view, 7);
    sViewsWithIds.put(xyz.be.driver.R.id.rvMenu, 8);
    sViewsWithIds.put(xyz.be.driver.R.id.tvVersion, 9);
  }
  // views
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat mboundView2;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 10 slots. Slots 0 to 2 (drawer root, tvRating, mboundView2) are found by
    // binding tags, not by ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Uses 2 observed local fields: 0 is the viewModel.user LiveData; 1 (headerMenu) stays unused.
    super(bindingComponent, root, 2
      , (com.google.android.material.appbar.AppBarLayout) bindings[4]
      , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
      , xyz.be.driver.databinding.NavHeaderMenuBinding.bind((View) bindings[3])
      , (androidx.fragment.app.FragmentContainerView) bindings[6]
      , (com.google.android.material.navigation.NavigationView) bindings[7]
      , (androidx.recyclerview.widget.RecyclerView) bindings[8]
      , (androidx.appcompat.widget.Toolbar) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
      );
    // Clears the binding tags that mapBindings used to locate these views.
    this.drawerLayout.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
    this.mboundView2.setTag(null);
    this.tvRating.setTag(null);
    // Stores this binding on the root view so the library can look it up from the view.
    setRootTag(root);
    // Forces a first pass so the texts are written even if no view model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x8 is flag 3, and 0x8 & 0xd is nonzero, so the next pass
        // writes every text.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including 0x2, which executeBindings does not test.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false, and a value of the wrong type
    // makes the cast throw.
    if (xyz.be.driver.BR.viewModel == variableId) {
      setViewModel((xyz.be.driver.MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable xyz.be.driver.MainViewModel ViewModel) {
    // The field is set before the flag so the pass triggered below reads the new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is flag 2, "viewModel", which is part of the 0xd mask in executeBindings.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(xyz.be.driver.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 holds the user LiveData that executeBindings registers.
      case 0 :
        androidx.lifecycle.LiveData viewModelUser = (androidx.lifecycle.LiveData) object;
        return onChangeViewModelUser(fieldId);
      case 1 :
        xyz.be.driver.databinding.NavHeaderMenuBinding headerMenuBinding = (xyz.be.driver.databinding.NavHeaderMenuBinding) object;
        return onChangeHeaderMenu(fieldId);
    }
    return false;
  }
  public final boolean onChangeHeaderMenu(int fieldId) {
    // Only the whole-object id BR._all sets the flag; any other field id returns false.
    if (fieldId == xyz.be.driver.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelUser(int fieldId) {
    // Marks flag 0, so the next pass reads the user's current value again.
    if (fieldId == xyz.be.driver.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void executeBindings() {
    // The flags are copied and zeroed together under the lock, so a change during the pass sets
    // new bits instead of being wiped by this pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<xyz.be.model.User> viewModelUser = null;
    java.lang.String viewModelUserGetRating = null;
    // Stays 0.0f when there is no model, no LiveData or no value, so the rating text then becomes
    // "0.0".
    float viewModelUserRating = 0.0f;
    xyz.be.driver.MainViewModel viewModel = mViewModel;
    xyz.be.model.User viewModelUserGetValue = null;

    // 0xd is 0x1 | 0x4 | 0x8: a user value change, a new view model or a full invalidation; a pass
    // flagged only with 0x2 writes nothing.
    if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }
                // Called even when viewModelUser is null, so a new or null view model replaces the
                // LiveData watched in slot 0.
                updateLiveDataRegistration(0, viewModelUser);


                if (viewModelUser != null) {
                    // read viewModel.user.getValue()
                    viewModelUserGetValue = viewModelUser.getValue();
                }


                if (viewModelUserGetValue != null) {
                    // read viewModel.user.getValue().rating
                    viewModelUserRating = viewModelUserGetValue.getRating();
                }


                // read String.valueOf(viewModel.user.getValue().rating)
                viewModelUserGetRating = java.lang.String.valueOf(viewModelUserRating);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // The name becomes null when there is no user; a rating of 4.5f becomes "4.5" in both the
      // header and tvRating.
      this.headerMenu.tvDriverName.setText(viewModelUserGetValue != null ? viewModelUserGetValue.getName() : null);
      this.headerMenu.tvDriverRating.setText(viewModelUserGetRating);
      // tvRating goes through TextViewBindingAdapter.setText, which skips the update when the text
      // is unchanged; the header views are set directly.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRating, viewModelUserGetRating);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.user
      flag 1 (0x2L): headerMenu
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
