/*
 * Ties the bottom_sheet_be layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up the two ComposeView children, content and footer, by id and wraps them with
 * the FrameLayout root. Callers then set compositions on those fields. A layout lacking either
 * child makes bind throw instead of returning a binding.
 */
package xyz.be.new_core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.new_core_ui.R;

public final class BottomSheetBeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView content;

  @NonNull
  public final ComposeView footer;

  public BottomSheetBeBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView content, @NonNull ComposeView footer) {
    this.rootView = rootView;
    this.content = content;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; the root is added by
    // hand below, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_be, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id, so the error
    // names it; content is checked first, so with both absent the message names content.
    missingId: {
      id = R.id.content;
      ComposeView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer;
      ComposeView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new BottomSheetBeBinding((FrameLayout) rootView, content, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
