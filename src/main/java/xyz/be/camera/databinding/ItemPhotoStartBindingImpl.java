/*
 * Binds one photo item: it passes the PhotoItem's file to CameraBindingKt.setPhotoItem for ivPhoto
 * and shows the delete icon only when a file exists. Setters set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock and applies only the affected
 * updates. A single OnClickListener on the delete icon routes to _internalCallbackOnClick, which
 * asks the view model to remove the current photo; the root view gets no listener.
 */
package xyz.be.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.io.File;

import xyz.be.camera.BR;
import xyz.be.camera.domain.PhotoItem;
import xyz.be.camera.generated.callback.OnClickListener;
import xyz.be.camera.presentation.TakePhotosViewModel;
import xyz.be.camera.start_ride.CameraBindingKt;

public class ItemPhotoStartBindingImpl extends ItemPhotoStartBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is used; all three slots come from the layout's bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * The only click listener, attached to the delete icon with source id 1.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    public ItemPhotoStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root ConstraintLayout, 1 ivPhoto, 2 ivDeletePhoto.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemPhotoStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        this.ivDeletePhoto.setTag(null);
        this.ivPhoto.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the listener check and the 0x5 photo checks, so the first pass
                // sets everything.
                mDirtyFlags = 0x4L;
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
        // Any id other than photo or mViewModel returns false and changes nothing.
        if (BR.photo == variableId) {
            setPhoto((PhotoItem) variable);
        }
        else if (BR.mViewModel == variableId) {
            setMViewModel((TakePhotosViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhoto(@Nullable PhotoItem Photo) {
        this.mPhoto = Photo;
        synchronized(this) {
            // 0x1 marks the photo; 0x1 or 0x4 triggers the visibility and image update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.photo);
        super.requestRebind();
    }
    public void setMViewModel(@Nullable TakePhotosViewModel MViewModel) {
        this.mMViewModel = MViewModel;
        synchronized(this) {
            // The view model bit selects no view update; the click handler reads the field
            // directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps bits set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoItem photo = mPhoto;
        int ivDeletePhotoVisibility = 0;
        boolean photoIsFileNotExists = false;
        File photoFile = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null photo is handled like a photo without a file.
                if (photo != null) {
                    // read photo.file
                    photoFile = photo.getFile();
                }


                // read photo.file == null
                photoIsFileNotExists = (photoFile) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(photoIsFileNotExists) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read photo.file == null ? INVISIBLE : VISIBLE
                ivDeletePhotoVisibility = ((photoIsFileNotExists) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // The listener is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivDeletePhoto.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivDeletePhoto.setVisibility(ivDeletePhotoVisibility);
            // Example: photo null gives INVISIBLE, and setPhotoItem receives null; a photo with a
            // file gives VISIBLE and that file.
            CameraBindingKt.setPhotoItem(this.ivPhoto, photoFile);
        }
    }

    /**
     * sourceId is not checked, since only one listener exists; each call removes the current
     * photo.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // photo
        PhotoItem photo = mPhoto;
        // mViewModel != null
        boolean mViewModelJavaLangObjectNull = false;
        // mViewModel
        TakePhotosViewModel mViewModel = mMViewModel;



        // Local snapshots keep the null check and the call on the same objects if a setter runs
        // meanwhile.
        mViewModelJavaLangObjectNull = (mViewModel) != (null);
        if (mViewModelJavaLangObjectNull) {



            // photo may be null and is passed as it is.
            mViewModel.removePhoto(photo);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffff_ffffffffL;
}
