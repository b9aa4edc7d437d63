/*
 * Gives typed access to the dialog_face_reord_success layout: an OK button, an image, and a title
 * and message text inside a ConstraintLayout root. inflate creates the tree and calls bind, which
 * finds four children by ID and throws for the first one missing. The layoutMain field takes the
 * root itself instead of a searched child.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogFaceReordSuccessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnOk;

    @NonNull
    public final AppCompatImageView imgView;

    /**
     * Same object as rootView; bind reuses the root here instead of finding a child.
     */
    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final AppCompatTextView tvMessageResponse;

    @NonNull
    public final AppCompatTextView tvTitleResponse;

    /**
     * Stores the views as given; bind passes the cast root twice, once as rootView and once as
     * layoutMain.
     */
    public DialogFaceReordSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnOk, @NonNull AppCompatImageView imgView,
            @NonNull ConstraintLayout layoutMain, @NonNull AppCompatTextView tvMessageResponse,
            @NonNull AppCompatTextView tvTitleResponse) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.imgView = imgView;
        this.layoutMain = layoutMain;
        this.tvMessageResponse = tvMessageResponse;
        this.tvTitleResponse = tvTitleResponse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFaceReordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFaceReordSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params from parent
        // while inflate still returns the layout root; when attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_face_reord_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFaceReordSuccessBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so a missing view can be reported by name.
        int id;
        // Lookups run in the order btnOk, img_view, tvMessageResponse, tvTitleResponse; with
        // img_view absent, id is img_view when the block is left, and both text views go
        // unchecked.
        missingId: {
            id = R.id.btnOk;
            AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.img_view;
            AppCompatImageView imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }

            // Sits between two lookups without changing id, so a later miss still reports its own
            // ID; if tvMessageResponse is absent, id is tvMessageResponse, not img_view.
            ConstraintLayout layoutMain = (ConstraintLayout) rootView;

            id = R.id.tvMessageResponse;
            AppCompatTextView tvMessageResponse = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageResponse == null) {
                break missingId;
            }

            id = R.id.tvTitleResponse;
            AppCompatTextView tvTitleResponse = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleResponse == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout would already have failed at the earlier
            // layoutMain cast with ClassCastException.
            return new DialogFaceReordSuccessBinding((ConstraintLayout) rootView, btnOk, imgView,
                    layoutMain, tvMessageResponse, tvTitleResponse);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
