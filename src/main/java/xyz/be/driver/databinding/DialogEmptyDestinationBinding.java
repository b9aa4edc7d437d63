/*
 * Binds the dialog_empty_destination layout, whose RelativeLayout root holds a main linear
 * container, a title and message text, and cancel and OK buttons. Callers get an instance from
 * inflate, which creates the view tree and delegates to bind, or call bind directly on a root they
 * already inflated. bind resolves all five children by ID and fails fast with the resource name of
 * the first one it cannot find.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogEmptyDestinationBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnCancelResponse;

    @NonNull
    public final AppCompatButton btnOkResponse;

    @NonNull
    public final LinearLayoutCompat layoutMain;

    @NonNull
    public final AppCompatTextView tvMessageResponse;

    @NonNull
    public final AppCompatTextView tvTitleResponse;

    /**
     * Takes the six views positionally; the two buttons and the two text views share types, so
     * swapped arguments would still compile, and bind's call must keep this parameter order.
     */
    public DialogEmptyDestinationBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton btnCancelResponse, @NonNull AppCompatButton btnOkResponse,
            @NonNull LinearLayoutCompat layoutMain, @NonNull AppCompatTextView tvMessageResponse,
            @NonNull AppCompatTextView tvTitleResponse) {
        this.rootView = rootView;
        this.btnCancelResponse = btnCancelResponse;
        this.btnOkResponse = btnOkResponse;
        this.layoutMain = layoutMain;
        this.tvMessageResponse = tvMessageResponse;
        this.tvTitleResponse = tvTitleResponse;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEmptyDestinationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEmptyDestinationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params from parent
        // while inflate still returns the layout's own root; addView then attaches it only when
        // asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_empty_destination, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEmptyDestinationBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so a missing view can be reported by name.
        int id;
        // The five lookups run in a fixed order and stop at the first miss; if only
        // tvTitleResponse is absent, the other four are found first and the error names
        // tvTitleResponse by its full resource name.
        missingId: {
            id = R.id.btnCancelResponse;
            AppCompatButton btnCancelResponse = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelResponse == null) {
                break missingId;
            }

            id = R.id.btnOkResponse;
            AppCompatButton btnOkResponse = ViewBindings.findChildViewById(rootView, id);
            if (btnOkResponse == null) {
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

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new DialogEmptyDestinationBinding((RelativeLayout) rootView, btnCancelResponse,
                    btnOkResponse, layoutMain, tvMessageResponse, tvTitleResponse);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
