/*
 * Keeps three switches and a RecyclerView in a dialog layout in step with a PowerViewModel. The
 * flow has three steps. setViewModel, or a change in one of the four observed LiveData values
 * (loading, online, homeDispatchActive, autoAccept), sets a bit in mDirtyFlags under the object
 * lock and asks for a rebind. executeBindings then takes and clears those bits and reads only the
 * values the dirty bits affect. It re-registers each LiveData it reads at its fixed slot (0 to 3)
 * and writes only the affected views. Loading disables the switches, and an active home dispatch
 * both checks and disables the auto-accept switch.
 */
package xyz.be.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import xyz.be.common.utils.Event;
import xyz.be.share.BR;
import xyz.be.share.R;
import xyz.be.share.online.PowerViewModel;

public class DialogPowerBindingImpl extends DialogPowerBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids of views that carry no binding expression to their slot in the bindings
        // array. Slots 5 to 8 come from here, and slots 0 to 4 are the bound views found by their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.viewFavorDestination, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.tvRemainingHomeDispatch, 8);
    }

    public DialogPowerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the total slot count, indexes 0 to 8, which the casts in the private constructor
        // rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private DialogPowerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed fields. The same indexes 0 to 3 are used by onFieldChange
        // and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (MaterialCardView) bindings[0]
            , (View) bindings[5]
            , (View) bindings[7]
            , (RecyclerView) bindings[4]
            , (SwitchCompat) bindings[2]
            , (SwitchCompat) bindings[3]
            , (SwitchCompat) bindings[1]
            , (AppCompatTextView) bindings[8]
            , (LinearLayoutCompat) bindings[6]
            );
        // Clears the binding tags that mapBindings used to find these bound views, once the
        // references are stored in fields.
        this.backgroundPower.setTag(null);
        this.rvDestination.setTag(null);
        this.switchAutoAcceptRide.setTag(null);
        this.switchFavorDestination.setTag(null);
        this.switchOnOffLine.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass of executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. Every mask over bits 0 to 5 in executeBindings
                // includes it, so all views are written on the next pass.
                mDirtyFlags = 0x20L;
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
        if (BR.viewModel == variableId) {
            setViewModel((PowerViewModel) variable);
        }
        else {
            // Any id other than BR.viewModel is reported as not handled by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PowerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 appears in every input mask of executeBindings, so a new view model
            // re-reads and re-registers all four LiveData values and rewrites every view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loading, 1 online, 2
        // homeDispatchActive, 3 autoAccept. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading(fieldId);
            case 1 :
                return onChangeOnline(fieldId);
            case 2 :
                return onChangeHomeDispatchActive(fieldId);
            case 3 :
                return onChangeAutoAccept(fieldId);
        }
        return false;
    }
    public final boolean onChangeLoading(int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. Any other field id returns
        // false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeOnline(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHomeDispatchActive(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAutoAccept(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Input bits are 0x1 loading, 0x2 online, 0x4 homeDispatchActive, 0x8 autoAccept, 0x10
     * viewModel and 0x20 all. Derived pairs (false/true) are 0x40/0x80 for online-and-not-loading,
     * 0x100/0x200 for autoAccept, 0x400/0x800 and 0x1000/0x2000 for not loading, and 0x4000/0x8000
     * for homeDispatchActive.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PowerViewModel viewModel = this.mViewModel;
        LiveData<Boolean> viewModelOnline = null;
        boolean switchOnOffLineEnabled;
        boolean notLoading;
        Boolean viewModelOnlineValue;
        LiveData<Event<Boolean>> viewModelHomeDispatchActive;
        Event<Boolean> viewModelHomeDispatchActiveValue;
        Boolean homeDispatchActiveContent;
        boolean autoAccept;
        boolean online;
        int rvDestinationVisibility;
        boolean homeDispatchActive;

        // Bits from 0x40 upwards mark which side of a condition still has to be read.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 0x37 covers loading, online, homeDispatchActive, viewModel and all. Loading feeds
            // the enabled state of all three switches, so it is read when any of those inputs
            // change.
            if ((dirtyFlags & 0x37L) != 0L) {
                LiveData<Boolean> viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                // Registering at slot 0 moves the observer to the current LiveData, or drops it
                // when there is none.
                updateLiveDataRegistration(0, viewModelLoading);
                Boolean viewModelLoadingValue;
                if (viewModelLoading != null) {
                    viewModelLoadingValue = viewModelLoading.getValue();
                } else {
                    viewModelLoadingValue = null;
                }
                // A missing view model or a null value unboxes to false, which leaves the on/off
                // switch enabled.
                switchOnOffLineEnabled = (dirtyFlags & 0x31L) != 0L ? !ViewDataBinding.safeUnbox(viewModelLoadingValue) : false;
                notLoading = !ViewDataBinding.safeUnbox(viewModelLoadingValue);
                // When not loading, 0x800 asks for online to be read further down for enabling the
                // favour-destination switch. When loading, 0x400 lets that read be skipped.
                if ((dirtyFlags & 0x33L) != 0L) {
                    if (notLoading) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // 0x2000 asks for homeDispatchActive to be read for enabling auto accept. Under
                // 0x1000 the read is skipped because loading already disables that switch.
                if ((dirtyFlags & 0x35L) != 0L) {
                    if (notLoading) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                notLoading = false;
                switchOnOffLineEnabled = false;
            }

            if ((dirtyFlags & 0x32L) != 0L) {
                if (viewModel != null) {
                    viewModelOnline = viewModel.getOnline();
                } else {
                    viewModelOnline = null;
                }
                updateLiveDataRegistration(1, viewModelOnline);
                if (viewModelOnline != null) {
                    viewModelOnlineValue = viewModelOnline.getValue();
                } else {
                    viewModelOnlineValue = null;
                }
                online = ViewDataBinding.safeUnbox(viewModelOnlineValue);
            } else {
                viewModelOnline = null;
                viewModelOnlineValue = null;
                online = false;
            }

            long homeDispatchFlags = dirtyFlags & 0x34L;
            if (homeDispatchFlags != 0L) {
                if (viewModel != null) {
                    viewModelHomeDispatchActive = viewModel.getHomeDispatchActive();
                } else {
                    viewModelHomeDispatchActive = null;
                }
                updateLiveDataRegistration(2, viewModelHomeDispatchActive);
                if (viewModelHomeDispatchActive != null) {
                    viewModelHomeDispatchActiveValue = viewModelHomeDispatchActive.getValue();
                } else {
                    viewModelHomeDispatchActiveValue = null;
                }
                if (viewModelHomeDispatchActiveValue != null) {
                    homeDispatchActiveContent = viewModelHomeDispatchActiveValue.peekContent();
                } else {
                    homeDispatchActiveContent = null;
                }
                // A null Event or null content gives false.
                homeDispatchActive = ViewDataBinding.safeUnbox(homeDispatchActiveContent);
                if (homeDispatchFlags != 0L) {
                    if (homeDispatchActive) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // The destination list is shown only while home dispatch is active.
                if (homeDispatchActive) {
                    rvDestinationVisibility = View.VISIBLE;
                } else {
                    rvDestinationVisibility = View.GONE;
                }
            } else {
                viewModelHomeDispatchActive = null;
                viewModelHomeDispatchActiveValue = null;
                homeDispatchActiveContent = null;
                rvDestinationVisibility = 0;
                homeDispatchActive = false;
            }

            long autoAcceptFlags = dirtyFlags & 0x3cL;
            if (autoAcceptFlags != 0L) {
                LiveData<Boolean> viewModelAutoAccept;
                if (viewModel != null) {
                    viewModelAutoAccept = viewModel.getAutoAccept();
                } else {
                    viewModelAutoAccept = null;
                }
                updateLiveDataRegistration(3, viewModelAutoAccept);
                autoAccept = ViewDataBinding.safeUnbox(viewModelAutoAccept != null ? viewModelAutoAccept.getValue() : null);
                if (autoAcceptFlags != 0L) {
                    // 0x100, meaning auto accept is off, makes the checked state depend on
                    // homeDispatchActive, which is read below.
                    dirtyFlags |= autoAccept ? 0x200L : 0x100L;
                }
            } else {
                autoAccept = false;
            }
        } else {
            viewModelHomeDispatchActive = null;
            viewModelOnlineValue = null;
            viewModelHomeDispatchActiveValue = null;
            homeDispatchActiveContent = null;
            notLoading = false;
            switchOnOffLineEnabled = false;
            online = false;
            autoAccept = false;
            rvDestinationVisibility = 0;
            homeDispatchActive = false;
        }

        boolean onlineAndNotLoading;
        // Online can be needed here even when bit 0x2 is clear. For example, with only 0x1 dirty
        // and loading false, 0x800 is set and online is read and registered here.
        if ((dirtyFlags & 0x800L) != 0L) {
            // With no view model both fallbacks are null, so the result is false.
            LiveData<Boolean> viewModelOnlineForEnabled = viewModel != null ? viewModel.getOnline() : viewModelOnline;
            updateLiveDataRegistration(1, viewModelOnlineForEnabled);
            onlineAndNotLoading = ViewDataBinding.safeUnbox(viewModelOnlineForEnabled != null ? viewModelOnlineForEnabled.getValue() : viewModelOnlineValue);
        } else {
            onlineAndNotLoading = false;
        }

        boolean notHomeDispatchActive;
        // Reads homeDispatchActive when auto accept is off (0x100) or when not loading (0x2000).
        // For example, with only 0x8 dirty, autoAccept false and homeDispatchActive true, this
        // reads true and the auto-accept switch ends up checked.
        if ((dirtyFlags & 0x2100L) != 0L) {
            if (viewModel != null) {
                viewModelHomeDispatchActive = viewModel.getHomeDispatchActive();
            }
            updateLiveDataRegistration(2, viewModelHomeDispatchActive);
            if (viewModelHomeDispatchActive != null) {
                viewModelHomeDispatchActiveValue = viewModelHomeDispatchActive.getValue();
            }
            homeDispatchActive = ViewDataBinding.safeUnbox(viewModelHomeDispatchActiveValue != null ? viewModelHomeDispatchActiveValue.peekContent() : homeDispatchActiveContent);
            if ((dirtyFlags & 0x34L) != 0L) {
                if (homeDispatchActive) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // The negation is only needed when not loading. While loading, auto accept is disabled
            // whatever this value is.
            if ((dirtyFlags & 0x2000L) != 0L) {
                notHomeDispatchActive = !homeDispatchActive;
            } else {
                notHomeDispatchActive = false;
            }
        } else {
            notHomeDispatchActive = false;
        }

        // Checked when auto accept is on or home dispatch is active. For example, false and true
        // gives checked.
        boolean autoAcceptRideChecked = (dirtyFlags & 0x3cL) != 0L ? (autoAccept ? true : homeDispatchActive) : false;

        long favorDestinationFlags = dirtyFlags & 0x33L;
        if (favorDestinationFlags != 0L) {
            // Loading forces online-and-not-loading to false, whatever online holds.
            if (!notLoading) {
                onlineAndNotLoading = false;
            }
            if (favorDestinationFlags != 0L) {
                // 0x80 means canEnableHomeDispatch must be read. Under 0x40 the result is false
                // without reading it.
                if (onlineAndNotLoading) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            onlineAndNotLoading = false;
        }

        long autoAcceptEnabledFlags = dirtyFlags & 0x35L;
        // Enabled only when not loading and home dispatch is inactive.
        boolean autoAcceptRideEnabled = autoAcceptEnabledFlags != 0L ? (notLoading ? notHomeDispatchActive : false) : false;
        // canEnableHomeDispatch is a plain getter with no observer. It is read again only when
        // loading, online or the view model changes and online is true while not loading.
        boolean canEnableHomeDispatch = (dirtyFlags & 0x80L) != 0L && viewModel != null ? viewModel.getCanEnableHomeDispatch() : false;
        long favorDestinationEnabledFlags = dirtyFlags & 0x33L;
        // For example, with loading false, online true and canEnableHomeDispatch true, the switch
        // is enabled. If any of those three changes, the switch is disabled.
        boolean favorDestinationEnabled = favorDestinationEnabledFlags != 0L ? (onlineAndNotLoading ? canEnableHomeDispatch : false) : false;

        // Each view is written only when one of the inputs it depends on is dirty, so the
        // placeholder values set in skipped branches never reach a view.
        if ((dirtyFlags & 0x34L) != 0L) {
            this.rvDestination.setVisibility(rvDestinationVisibility);
            CompoundButtonBindingAdapter.setChecked(this.switchFavorDestination, homeDispatchActive);
        }
        if ((dirtyFlags & 0x3cL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchAutoAcceptRide, autoAcceptRideChecked);
        }
        if (autoAcceptEnabledFlags != 0L) {
            this.switchAutoAcceptRide.setEnabled(autoAcceptRideEnabled);
        }
        if (favorDestinationEnabledFlags != 0L) {
            this.switchFavorDestination.setEnabled(favorDestinationEnabled);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchOnOffLine, online);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.switchOnOffLine.setEnabled(switchOnOffLineEnabled);
        }
    }
    /**
     * The field starts with every bit set. The constructor's invalidateAll then replaces this with
     * 0x20.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        00: viewModel.loading
        01: viewModel.online
        02: viewModel.homeDispatchActive
        03: viewModel.autoAccept
        04: viewModel
        flag mapping end*/
}
