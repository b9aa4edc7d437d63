/*
 * Implements the profile detail binding by mapping the inflated view tree into the typed fields
 * and pushing ProfileDetailViewModel data into them. All state lives in the mDirtyFlags bit mask.
 * setViewModel, invalidateAll and the three LiveData callbacks (user, showWarningEmail,
 * numberOfContractUnsigned) each set bits under the object lock and request a rebind.
 * executeBindings later takes and clears the mask, re-reads only the LiveData whose bits or the
 * model bit are set, and re-registers observers in slots 0 to 2. It then writes the results to the
 * views. Bit 0x10 marks a full refresh and is also the only bit that applies the constant view
 * settings.
 */
package xyz.be.driver.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.be.driver.profile.BR;
import xyz.be.driver.profile.R;
import xyz.be.model.User;

public class ProfileDetailFragmentBindingImpl extends ProfileDetailFragmentBinding  {

    /**
     * Maps layout ids to binding-array indices 11 to 26 for views found by id alone. Indices 1 to
     * 10 come from view tags and index 0 is the root, which gives the array size of 27 passed to
     * mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgHeader, 11);
        sViewsWithIds.put(R.id.layoutAvatar, 12);
        sViewsWithIds.put(R.id.ivQRCode, 13);
        sViewsWithIds.put(R.id.progressQRCode, 14);
        sViewsWithIds.put(R.id.titlePhone, 15);
        sViewsWithIds.put(R.id.prefixPhone, 16);
        sViewsWithIds.put(R.id.linePhone, 17);
        sViewsWithIds.put(R.id.groupContract, 18);
        sViewsWithIds.put(R.id.titleContract, 19);
        sViewsWithIds.put(R.id.lineContract, 20);
        sViewsWithIds.put(R.id.titleDocument, 21);
        sViewsWithIds.put(R.id.lineDocument, 22);
        sViewsWithIds.put(R.id.titleTest, 23);
        sViewsWithIds.put(R.id.lineTest, 24);
        sViewsWithIds.put(R.id.titleEmail, 25);
        sViewsWithIds.put(R.id.lineEmail, 26);
    }
    /**
     * The layout root, taken from slot 0; the base class has no field for it.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView rootScrollView;

    public ProfileDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 27-slot array that the private
        // constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    private ProfileDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves one observer slot per LiveData read in executeBindings (user 0,
        // showWarningEmail 1, numberOfContractUnsigned 2), matching updateLiveDataRegistration and
        // onFieldChange. Each cast index must match the slot mapBindings assigned; a wrong index
        // either fails the cast or wires the wrong view.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (xyz.be.common.widget.ProgressWheel) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Views located through tags (slots 1 to 10, plus the root below) have their tags cleared
        // after mapping; views located by id are left as they are.
        this.avatar.setTag(null);
        this.btnEditEmail.setTag(null);
        this.btnEditPhone.setTag(null);
        this.etEmail.setTag(null);
        this.etPhone.setTag(null);
        this.icBePro.setTag(null);
        this.ivWarningEmail.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.tvBadgeContract.setTag(null);
        this.tvId.setTag(null);
        this.tvName.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags ends at 0x10 instead of all ones and
        // the first pass is a full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask instead of OR-ing into it. 0x10 alone matches all three
                // section masks (0x19, 0x1a and 0x1c) in executeBindings, so every view is
                // rewritten, including the constant settings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own mask and never clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id changes nothing and returns false. A
        // non-null value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((xyz.be.driver.profile.detail.ProfileDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.be.driver.profile.detail.ProfileDetailViewModel ViewModel) {
        // Views do not change in this call. The method sets bit 0x8, which every section mask
        // includes, so the next pass re-reads and re-observes all three LiveData. It then notifies
        // viewModel observers and schedules that pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so 0 is user, 1 is
        // showWarningEmail and 2 is numberOfContractUnsigned. Unknown slots return false, meaning
        // nothing was marked.
        switch (localFieldId) {
            case 0 :
                return onUserChanged(fieldId);
            case 1 :
                return onShowWarningEmailChanged(fieldId);
            case 2 :
                return onNumberOfContractUnsignedChanged(fieldId);
        }
        return false;
    }
    public final boolean onUserChanged(int fieldId) {
        // Marks bit 0x1 only for a whole-object change (BR._all). Any other field id returns
        // false, so no rebind is requested for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowWarningEmailChanged(int fieldId) {
        // Same rule as onUserChanged, but for bit 0x2, which only the warning-icon section reads.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNumberOfContractUnsignedChanged(int fieldId) {
        // Same rule for bit 0x4, on which only the contract badge depends.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the lock. A change that arrives while views are
        // being written then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0, and that default is what the views receive when
        // the model or a LiveData value is absent.
        int viewModelNumberOfContractUnsignedInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowWarningEmail = null;
        xyz.be.driver.profile.detail.ProfileDetailViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowWarningEmailGetValue = null;
        java.lang.String viewModelUserEmail = null;
        boolean viewModelShowWarningEmailBoolean = false;
        java.lang.String toStringViewModelNumberOfContractUnsigned = null;
        int safeUnboxViewModelShowWarningEmail = 0;
        java.lang.Integer viewModelNumberOfContractUnsignedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNumberOfContractUnsigned = null;
        int viewModelUserUserId = 0;
        java.lang.String formatStringTvIdAndroidStringProfileDetailIdUserUserId = null;
        java.lang.String viewModelUserPhoneWithoutPrefix = null;
        User viewModelUserGetValue = null;
        java.lang.String viewModelUserProImageUrl = null;
        java.lang.String viewModelUserUserImage = null;
        androidx.lifecycle.LiveData<User> viewModelUser = null;
        java.lang.String viewModelUserNameJavaLangString = null;
        int icBeProAndroidViewVisibleViewGoneUserIsProDriver = 0;
        boolean viewModelUserIsProDriver = false;

        // 0x1f is the union of bits 0 to 4. For example, a showWarningEmail change alone leaves
        // 0x2, which passes this test and the 0x1a test but fails 0x19 and 0x1c, so only the
        // warning icon is refreshed.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Entered on bit 0x1 (user changed), 0x8 (new model) or 0x10 (full refresh).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    // Runs even when viewModelUser is null, so moving to a null model drops the
                    // old observer from slot 0.
                    updateLiveDataRegistration(0, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserGetValue = viewModelUser.getValue();
                    }


                    // With no user value, every field keeps its default: null texts and images, id
                    // 0, and isProDriver false.
                    if (viewModelUserGetValue != null) {
                        // read viewModel.user.getValue().email
                        viewModelUserEmail = viewModelUserGetValue.getEmail();
                        // read viewModel.user.getValue().userImage
                        viewModelUserUserImage = viewModelUserGetValue.getUserImage();
                        // read viewModel.user.getValue().phoneWithoutPrefix
                        viewModelUserPhoneWithoutPrefix = viewModelUserGetValue.getPhoneWithoutPrefix();
                        // read viewModel.user.getValue().isProDriver()
                        viewModelUserIsProDriver = viewModelUserGetValue.isProDriver();
                        // read viewModel.user.getValue().getName()
                        viewModelUserNameJavaLangString = viewModelUserGetValue.getName();
                        // read viewModel.user.getValue().getUserId()
                        viewModelUserUserId = viewModelUserGetValue.getUserId();
                        // read viewModel.user.getValue().getProImageUrl()
                        viewModelUserProImageUrl = viewModelUserGetValue.getProImageUrl();
                    }


                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelUserIsProDriver) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.user.getValue().isProDriver() ? View.VISIBLE : View.GONE
                    icBeProAndroidViewVisibleViewGoneUserIsProDriver = ((viewModelUserIsProDriver) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read String.format(tvId.getResources().getString(R.string.profile_detail_id), viewModel.user.getValue().getUserId())
                    formatStringTvIdAndroidStringProfileDetailIdUserUserId = java.lang.String.format(tvId.getResources().getString(R.string.profile_detail_id), viewModelUserUserId);
            }

            // Entered on bit 0x2, 0x8 or 0x10. safeUnbox turns a null value into false, which
            // leaves the warning icon INVISIBLE: hidden but still taking its space, unlike GONE.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showWarningEmail
                        viewModelShowWarningEmail = viewModel.getShowWarningEmail();
                    }
                    // Registering even a null LiveData clears slot 1, so a replaced model stops
                    // reporting here.
                    updateLiveDataRegistration(1, viewModelShowWarningEmail);


                    if (viewModelShowWarningEmail != null) {
                        // read viewModel.showWarningEmail.getValue()
                        viewModelShowWarningEmailGetValue = viewModelShowWarningEmail.getValue();
                    }


                    // read safeUnbox(viewModel.showWarningEmail.getValue())
                    viewModelShowWarningEmailBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowWarningEmailGetValue);

                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelShowWarningEmailBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read safeUnbox(viewModel.showWarningEmail.getValue()) ? View.VISIBLE : View.INVISIBLE
                    safeUnboxViewModelShowWarningEmail = ((viewModelShowWarningEmailBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Entered on bit 0x4, 0x8 or 0x10. A null count unboxes to 0, so the badge reads "0";
            // a count of 3 reads "3".
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.numberOfContractUnsigned
                        viewModelNumberOfContractUnsigned = viewModel.getNumberOfContractUnsigned();
                    }
                    // Same re-registration rule as slots 0 and 1, here for slot 2.
                    updateLiveDataRegistration(2, viewModelNumberOfContractUnsigned);


                    if (viewModelNumberOfContractUnsigned != null) {
                        // read viewModel.numberOfContractUnsigned.getValue()
                        viewModelNumberOfContractUnsignedGetValue = viewModelNumberOfContractUnsigned.getValue();
                    }


                    // read safeUnbox(viewModel.numberOfContractUnsigned.getValue())
                    viewModelNumberOfContractUnsignedInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNumberOfContractUnsignedGetValue);


                    // read safeUnbox(viewModel.numberOfContractUnsigned.getValue()).toString()
                    toStringViewModelNumberOfContractUnsigned = java.lang.String.valueOf(viewModelNumberOfContractUnsignedInt0);
            }
        }
        // All user-derived values are applied together. tvId shows profile_detail_id formatted
        // with the user id in the default locale, so a missing user formats id 0. icBePro is
        // VISIBLE only for a pro driver and otherwise GONE, taking no space.
        if ((dirtyFlags & 0x19L) != 0) {

                xyz.be.common.binding.ViewBindingAdapterKt.setCircleImageUrl(this.avatar, viewModelUserUserImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewModelUserEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelUserPhoneWithoutPrefix);
            this.icBePro.setVisibility(icBeProAndroidViewVisibleViewGoneUserIsProDriver);
            xyz.be.common.binding.ViewBindingAdapterKt.beProImage(this.icBePro, viewModelUserProImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvId, formatStringTvIdAndroidStringProfileDetailIdUserUserId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUserNameJavaLangString);
        }
        // Reached only when bit 0x10 is set, which only invalidateAll does, so model and LiveData
        // changes never reapply these. Both edit buttons are set inactive and icBePro gets the
        // small_150 elevation.
        if ((dirtyFlags & 0x10L) != 0) {

            xyz.be.common.binding.ViewBindingAdapterKt.setActive(this.btnEditEmail, false);
            xyz.be.common.binding.ViewBindingAdapterKt.setActive(this.btnEditPhone, false);
            xyz.be.common.binding.ViewBindingAdapterKt.setElevationCompat(this.icBePro, this.icBePro.getResources().getDimension(R.dimen.small_150));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Applies the visibility computed from the unboxed flag above: VISIBLE for true,
            // INVISIBLE for false or null.
            this.ivWarningEmail.setVisibility(safeUnboxViewModelShowWarningEmail);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Shows the count's decimal text in the badge.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBadgeContract, toStringViewModelNumberOfContractUnsigned);
        }
    }
    /**
     * The all-ones start value is replaced by 0x10 in the constructor. Every later read and write
     * happens inside synchronized(this).
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel.showWarningEmail
        flag 2 (0x4L): viewModel.numberOfContractUnsigned
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): safeUnbox(viewModel.showWarningEmail.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): safeUnbox(viewModel.showWarningEmail.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.user.getValue().isProDriver() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.user.getValue().isProDriver() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
