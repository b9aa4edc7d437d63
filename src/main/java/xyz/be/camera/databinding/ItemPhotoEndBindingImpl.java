/*
 * Binds one photo item: it shows the PhotoItem's file in ivPreview, hides the delete button when
 * there is no file, and turns clicks into TakePhotosViewModel calls. The setters record which
 * variable changed as a bit in mDirtyFlags and request a rebind. executeBindings later copies the
 * flags and sets them to zero under the lock, then updates only the views tied to those bits. Two
 * OnClickListener instances carry source ids 1 and 2 back into _internalCallbackOnClick, which
 * reads the current view model and photo when the click happens.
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
import xyz.be.camera.end_ride.PhotoBindingKt;
import xyz.be.camera.generated.callback.OnClickListener;
import xyz.be.camera.presentation.TakePhotosViewModel;

public class ItemPhotoEndBindingImpl extends ItemPhotoEndBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is used; all three slots are filled from the layout's bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Delete button listener, reporting source id 2.
     */
    @Nullable
    public final View.OnClickListener mCallback3;
    /**
     * Listener for the whole item's root view, reporting source id 1.
     */
    @Nullable
    public final View.OnClickListener mCallback2;

    public ItemPhotoEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the preview, 2 the delete button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemPhotoEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the delete button first, so slot 2 comes before slot 1.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        this.btnDeletePhoto.setTag(null);
        this.ivPreview.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 1);
        // Replaces the all-ones initial flag value with 0x4, the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x4 check and the 0x5 checks in executeBindings, so the
                // listeners are attached and the visibility and image are refreshed.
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
        // Dispatches by BR id; any other id changes nothing and returns false.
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
            // 0x1 marks the photo; together with 0x4 it forms the 0x5 mask that drives the
            // visibility and image updates.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.photo);
        super.requestRebind();
    }
    public void setMViewModel(@Nullable TakePhotosViewModel MViewModel) {
        this.mMViewModel = MViewModel;
        synchronized(this) {
            // No view reads the view model, so this bit alone makes executeBindings change
            // nothing; clicks pick up the new model when they fire.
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
            // Copying and clearing in one locked step means a setter running meanwhile leaves its
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoItem photo = mPhoto;
        File photoFile = null;
        int btnDeletePhotoVisibility = 0;
        boolean photoIsFileNotExists = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null photo ends the same way as a photo whose file is null.
                if (photo != null) {
                    // read photo.file
                    photoFile = photo.getFile();
                }


                // read photo.file == null
                photoIsFileNotExists = (photoFile) == (null);
            // 0x10 or 0x8 records which branch the visibility choice took, in the local copy only.
            if((dirtyFlags & 0x5L) != 0) {
                if(photoIsFileNotExists) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read photo.file == null ? GONE : VISIBLE
                btnDeletePhotoVisibility = ((photoIsFileNotExists) ? (View.GONE) : (View.VISIBLE));
        }
        // Listeners are set only on a full refresh, so later photo changes never reassign them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnDeletePhoto.setOnClickListener(mCallback3);
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: flags 0x1 and a photo holding a file give VISIBLE and pass that file on;
            // with photo null the button becomes GONE and setImageFromFile gets null.
            this.btnDeletePhoto.setVisibility(btnDeletePhotoVisibility);
            PhotoBindingKt.setImageFromFile(this.ivPreview, photoFile);
        }
    }

    // source 1: click on the item takes a photo, source 2: delete button removes it
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Locals snapshot the fields, so a setter running during the call cannot swap objects
        // between the null check and the call.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // photo
                PhotoItem photo = mPhoto;
                // mViewModel != null
                boolean mViewModelJavaLangObjectNull = false;
                // mViewModel
                TakePhotosViewModel mViewModel = mMViewModel;



                mViewModelJavaLangObjectNull = (mViewModel) != (null);
                // With no view model set, the click is ignored.
                if (mViewModelJavaLangObjectNull) {



                    // photo is not checked and may be passed as null.
                    mViewModel.takePhoto(photo);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // photo
                PhotoItem photo = mPhoto;
                // mViewModel != null
                boolean mViewModelJavaLangObjectNull = false;
                // mViewModel
                TakePhotosViewModel mViewModel = mMViewModel;



                mViewModelJavaLangObjectNull = (mViewModel) != (null);
                if (mViewModelJavaLangObjectNull) {



                    // Same snapshot and null rule as source 1; photo may again be null.
                    mViewModel.removePhoto(photo);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffff_ffffffffL;
}
