/*
 * Binds the dialog_face_recognize layout: an app bar, a back button, an action text view and two
 * sets of four image views under a ConstraintLayout root. Callers inflate it, which creates the
 * tree and hands the root to bind, or bind an existing root. bind looks up all eleven children one
 * by one in the order the fields are declared. It builds the binding only when every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first missing ID.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import xyz.be.driver.R;

public final class DialogFaceRecognizeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * A text view used under an action-style name; it is found by R.id.btnAction like the other
     * views.
     */
    @NonNull
    public final AppCompatTextView btnAction;

    @NonNull
    public final AppCompatImageButton btnBack;

    /**
     * img1 through img4 are four separate views, each found under its own ID; nothing here groups
     * them into an array or checks how they relate.
     */
    @NonNull
    public final AppCompatImageView img1;

    @NonNull
    public final AppCompatImageView img2;

    @NonNull
    public final AppCompatImageView img3;

    @NonNull
    public final AppCompatImageView img4;

    /**
     * imgTut1 through imgTut4 are looked up after img1 through img4, so a missing img view is
     * reported before any missing imgTut view.
     */
    @NonNull
    public final AppCompatImageView imgTut1;

    @NonNull
    public final AppCompatImageView imgTut2;

    @NonNull
    public final AppCompatImageView imgTut3;

    @NonNull
    public final AppCompatImageView imgTut4;

    /**
     * Nine parameters are AppCompatImageView, so they match only by position; bind's call has to
     * pass img1 to img4 and then imgTut1 to imgTut4 in this order, or views silently land in the
     * wrong fields.
     */
    public DialogFaceRecognizeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull AppCompatTextView btnAction,
            @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageView img1,
            @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3,
            @NonNull AppCompatImageView img4, @NonNull AppCompatImageView imgTut1,
            @NonNull AppCompatImageView imgTut2, @NonNull AppCompatImageView imgTut3,
            @NonNull AppCompatImageView imgTut4) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnAction = btnAction;
        this.btnBack = btnBack;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.imgTut1 = imgTut1;
        this.imgTut2 = imgTut2;
        this.imgTut3 = imgTut3;
        this.imgTut4 = imgTut4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFaceRecognizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFaceRecognizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root for bind; when attachToParent
        // is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.dialog_face_recognize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFaceRecognizeBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so a missing view can be reported by name.
        int id;
        // Each of the eleven lookups sets id before searching, so a break always carries the
        // failing ID; if img3 is absent, id is img3 and img4 and all four imgTut lookups are
        // skipped.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btnAction;
            AppCompatTextView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btnBack;
            AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.img1;
            AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img3;
            AppCompatImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.img4;
            AppCompatImageView img4 = ViewBindings.findChildViewById(rootView, id);
            if (img4 == null) {
                break missingId;
            }

            id = R.id.imgTut1;
            AppCompatImageView imgTut1 = ViewBindings.findChildViewById(rootView, id);
            if (imgTut1 == null) {
                break missingId;
            }

            id = R.id.imgTut2;
            AppCompatImageView imgTut2 = ViewBindings.findChildViewById(rootView, id);
            if (imgTut2 == null) {
                break missingId;
            }

            id = R.id.imgTut3;
            AppCompatImageView imgTut3 = ViewBindings.findChildViewById(rootView, id);
            if (imgTut3 == null) {
                break missingId;
            }

            id = R.id.imgTut4;
            AppCompatImageView imgTut4 = ViewBindings.findChildViewById(rootView, id);
            if (imgTut4 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DialogFaceRecognizeBinding((ConstraintLayout) rootView, appBar, btnAction,
                    btnBack, img1, img2, img3, img4, imgTut1, imgTut2, imgTut3, imgTut4);
        }
        // getResourceName gives the full resource name, whose entry part matches the missing
        // view's ID, for example img3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
