/*
 * Binds the dialog_failed layout: an image view, report-error and skip buttons, a main linear
 * container and a title and message text, all under a FrameLayout root. inflate creates the layout
 * and passes its root to bind. bind finds six children by ID in a fixed order and builds the
 * binding only if all are present. Otherwise it throws a NullPointerException naming the first ID
 * it could not find.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogFailedBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Found under animation_view but typed as a plain AppCompatImageView, so only ImageView
     * methods are available through this field.
     */
    @NonNull
    public final AppCompatImageView animationView;

    @NonNull
    public final AppCompatButton btnReportError;

    @NonNull
    public final AppCompatButton btnSkip;

    @NonNull
    public final LinearLayoutCompat layoutMain;

    @NonNull
    public final AppCompatTextView tvMessageResponse;

    @NonNull
    public final AppCompatTextView tvTitleResponse;

    /**
     * Seven positional views, several sharing a type; bind must pass btnReportError before btnSkip
     * and tvMessageResponse before tvTitleResponse, or the fields swap without a compile error.
     */
    public DialogFailedBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView animationView, @NonNull AppCompatButton btnReportError,
            @NonNull AppCompatButton btnSkip, @NonNull LinearLayoutCompat layoutMain,
            @NonNull AppCompatTextView tvMessageResponse,
            @NonNull AppCompatTextView tvTitleResponse) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.btnReportError = btnReportError;
        this.btnSkip = btnSkip;
        this.layoutMain = layoutMain;
        this.tvMessageResponse = tvMessageResponse;
        this.tvTitleResponse = tvTitleResponse;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFailedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller must add getRoot to a container or dialog
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the FrameLayout root for bind rather than
        // parent; when attachToParent is true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.dialog_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFailedBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so a missing view can be reported by name.
        int id;
        // The six lookups stop at the first null; if animation_view and btnReportError are found
        // but btnSkip is not, id holds btnSkip's ID and the last three views are never searched.
        missingId: {
            id = R.id.animation_view;
            AppCompatImageView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.btnReportError;
            AppCompatButton btnReportError = ViewBindings.findChildViewById(rootView, id);
            if (btnReportError == null) {
                break missingId;
            }

            id = R.id.btnSkip;
            AppCompatButton btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.layoutMain;
            LinearLayoutCompat layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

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

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new DialogFailedBinding((FrameLayout) rootView, animationView, btnReportError,
                    btnSkip, layoutMain, tvMessageResponse, tvTitleResponse);
        }
        // Resolves the failing numeric ID to its full resource name so the exception message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
