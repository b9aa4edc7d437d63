/*
 * Binds the dialog_delete_account layout, a FrameLayout root whose children include a
 * LinearLayoutCompat, title and message texts, and cancel and delete buttons. The inflate
 * overloads inflate that layout and call bind. bind fetches the five child views by id in a fixed
 * order and constructs the binding from them, or throws, naming the first id it could not resolve.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogDeleteAccountBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final LinearLayoutCompat layoutMain;

  @NonNull
  public final AppCompatTextView tvMessageResponse;

  @NonNull
  public final AppCompatTextView tvTitleResponse;

  public DialogDeleteAccountBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDelete,
      @NonNull LinearLayoutCompat layoutMain, @NonNull AppCompatTextView tvMessageResponse,
      @NonNull AppCompatTextView tvTitleResponse) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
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
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent only after inflation, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a dialog_delete_account tree. The lookups search below it, so
   * passing one of its children finds fewer views and throws.
   */
  @NonNull
  public static DialogDeleteAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // layoutMain and the tvMessageResponse and tvTitleResponse ids also appear in the
      // by-pass-KYC dialog binding. Because the lookup is scoped to rootView, it matches only the
      // views inside this dialog.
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

      return new DialogDeleteAccountBinding((FrameLayout) rootView, btnCancel, btnDelete,
          layoutMain, tvMessageResponse, tvTitleResponse);
    }
    // No partial binding is returned on failure. The NullPointerException carries the resource
    // name of the id being resolved, for example one ending in id/btn_delete when only that button
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
