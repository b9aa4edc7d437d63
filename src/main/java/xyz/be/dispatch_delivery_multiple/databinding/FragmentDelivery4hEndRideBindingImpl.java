/*
 * Ties the end-ride screen's views to its inputs through a bitmask of dirty flags. Setters and
 * observed changes set bits and request a rebind. executeBindings takes the bits and recomputes
 * only the affected parts. The power button tint follows powerViewModel's online LiveData.
 * endRideRequired decides whether the child or the parent section is visible. viewModel is
 * forwarded to the child binding. The two included bindings are invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package xyz.be.dispatch_delivery_multiple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.dispatch_delivery_multiple.BR;
import xyz.be.dispatch_delivery_multiple.R;

public class FragmentDelivery4hEndRideBindingImpl extends FragmentDelivery4hEndRideBinding {

  /**
   * Six view slots; at the root, index 0, the child and parent layouts are included into slots 2
   * and 3.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"fragment_end_ride_child", "fragment_end_ride_parent"},
        new int[] {2, 3},
        new int[] {R.layout.fragment_end_ride_child, R.layout.fragment_end_ride_parent});
    // Views that have ids but no expressions: the app bar goes into slot 4 and the done button
    // into slot 5.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 4);
    sViewsWithIds.put(R.id.btn_done, 5);
  }

  public FragmentDelivery4hEndRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills a six-entry array, using the include and id
    // tables above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentDelivery4hEndRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order: 0 root ConstraintLayout, 1 power button, 2 and 3 included bindings, 4 app bar, 5
    // done button; the 3 is the count of observable local fields.
    super(bindingComponent, root, 3
      , (com.google.android.material.appbar.AppBarLayout) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
      , (xyz.be.dispatch_delivery_multiple.databinding.FragmentEndRideChildBinding) bindings[2]
      , (xyz.be.dispatch_delivery_multiple.databinding.FragmentEndRideParentBinding) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      );
    // Clears the tags left on the mapped views, then tags the root with this binding.
    this.btnPower.setTag(null);
    this.viewEndTrip.setTag(null);
    setRootTag(root);
    // Schedules a first full pass, so every view gets its value before the first frame.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is contained in every mask that executeBindings tests (0x4c, 0x50, 0x60), so this
        // one bit forces every section to run.
        mDirtyFlags = 0x40L;
    }
    // The included bindings run inside this binding's pass, so they must be invalidated as well.
    viewEndChild.invalidateAll();
    viewEndParent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending when this binding or either included binding has unapplied changes.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (viewEndChild.hasPendingBindings()) {
        return true;
    }
    if (viewEndParent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Routes by BR id; unknown ids return false and change nothing.
    boolean variableSet = true;
    if (BR.powerViewModel == variableId) {
      setPowerViewModel((xyz.be.share.online.PowerViewModel) variable);
    }
    else if (BR.endRideRequired == variableId) {
      // The cast unboxes, so the value must be a non-null Boolean.
      setEndRideRequired((boolean) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((xyz.be.dispatch_delivery_multiple.end_ride.Delivery4hEndRideViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPowerViewModel(@Nullable xyz.be.share.online.PowerViewModel PowerViewModel) {
    this.mPowerViewModel = PowerViewModel;
    synchronized(this) {
      // Bit 3 is covered by mask 0x4c, so a new power view model re-reads online and recomputes
      // the tint.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.powerViewModel);
    super.requestRebind();
  }
  @Override
  public void setEndRideRequired(boolean EndRideRequired) {
    this.mEndRideRequired = EndRideRequired;
    synchronized(this) {
      // Bit 4 is covered by mask 0x50, which drives the two section visibilities.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.endRideRequired);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable xyz.be.dispatch_delivery_multiple.end_ride.Delivery4hEndRideViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 5 is covered by mask 0x60, which pushes the view model into the child binding.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given at registration; slot 2 matches updateLiveDataRegistration(2,
    // ...) in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewEndChild(fieldId);
      case 1 :
        return onChangeViewEndParent(fieldId);
      case 2 :
        return onChangePowerViewModelOnline(fieldId);
    }
    return false;
  }
  /**
   * Reacts only to BR._all; any other field id returns false and leaves the flags alone.
   */
  public final boolean onChangeViewEndChild(int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeViewEndParent(int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onChangePowerViewModelOnline(int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          // Bit 2 is covered by mask 0x4c, so a new online value recolors the power button on the
          // next pass.
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The included bindings observe LiveData through their own owner, so they get the same owner.
    super.setLifecycleOwner(lifecycleOwner);
    viewEndChild.setLifecycleOwner(lifecycleOwner);
    viewEndParent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock; a change that arrives during the pass sets new
    // bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Local copies keep the whole pass on one set of values, even if a setter runs meanwhile.
    xyz.be.share.online.PowerViewModel powerViewModel = mPowerViewModel;
    boolean endRideRequired = mEndRideRequired;
    xyz.be.dispatch_delivery_multiple.end_ride.Delivery4hEndRideViewModel viewModel = mViewModel;
    int bgColorBtnPower = 0;
    int viewVisibleChild = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> powerViewModelOnline = null;
    boolean powerViewModelOnlineValue = false;
    int viewVisibleParent = 0;

    if ((dirtyFlags & 0x4cL) != 0) {

                if (powerViewModel != null) {
                    // read powerViewModel.online
                    powerViewModelOnline = powerViewModel.getOnline();
                }
                // Observes the current online LiveData in slot 2; a null powerViewModel passes
                // null and ends that observation.
                updateLiveDataRegistration(2, powerViewModelOnline);

                // read powerViewModel.online.getValue()
                powerViewModelOnlineValue = androidx.databinding.ViewDataBinding.safeUnbox(powerViewModelOnline != null ? powerViewModelOnline.getValue() : null);
            if((dirtyFlags & 0x4cL) != 0) {
                if(powerViewModelOnlineValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read powerViewModelOnline ? @color/color_selective_yellow : @color/color_white
                bgColorBtnPower = powerViewModelOnlineValue ? androidx.databinding.ViewDataBinding.getColorFromResource(btnPower, R.color.color_selective_yellow) : androidx.databinding.ViewDataBinding.getColorFromResource(btnPower, R.color.color_white);
        }
        // Exactly one section is shown. With endRideRequired true the child is VISIBLE and the
        // parent GONE; with false it is the other way round.
        if ((dirtyFlags & 0x50L) != 0) {

                // read endRideRequired ? View.VISIBLE : View.GONE
                viewVisibleChild = (endRideRequired) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read endRideRequired ? View.GONE : View.VISIBLE
                viewVisibleParent = (endRideRequired) ? android.view.View.GONE : android.view.View.VISIBLE;
            if((dirtyFlags & 0x50L) != 0) {
                if(endRideRequired) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
        }
    if ((dirtyFlags & 0x50L) != 0) {
        this.viewEndChild.getRoot().setVisibility(viewVisibleChild);
        this.viewEndParent.getRoot().setVisibility(viewVisibleParent);
    }
    if ((dirtyFlags & 0x4cL) != 0) {
        // Applies the computed color through the shared setBackgroundTint binding adapter.
        xyz.be.common.binding.ViewBindingAdapterKt.setBackgroundTint(this.btnPower, bgColorBtnPower);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        // Only the child binding receives the view model; nothing is passed to the parent include
        // here.
        this.viewEndChild.setViewModel(viewModel);
    }
    // The included bindings run after the new view model is handed over, so the child applies it
    // in this same pass.
    executeBindingsOn(viewEndChild);
    executeBindingsOn(viewEndParent);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewEndChild
      flag 1 (0x2L): viewEndParent
      flag 2 (0x4L): powerViewModel.online
      flag 3 (0x8L): powerViewModel
      flag 4 (0x10L): endRideRequired
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
      flag 7 (0x80L): @color/color_white
      flag 8 (0x100L): @color/color_selective_yellow
      flags 9, 11 (0x200L, 0x800L): endRideRequired is false
      flags 10, 12 (0x400L, 0x1000L): endRideRequired is true
    flag mapping end*/
}
