/*
 * Binds the layout_contact_action layout: three image buttons, a chat container and a chat-count
 * view. `inflate` inflates detached, optionally adds the root to the parent, and passes it to
 * `bind`. `bind` resolves the five children in declaration order and builds the holder only when
 * all of them are found. Otherwise it throws a NullPointerException with the resource name of the
 * first missing id.
 */
package xyz.be.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.R;

public final class LayoutContactActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnCall;

  @NonNull
  public final AppCompatImageButton btnChat;

  @NonNull
  public final AppCompatImageButton btnFreeCall;

  @NonNull
  public final ConstraintLayout viewChat;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewCountChat;

  public LayoutContactActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnCall, @NonNull AppCompatImageButton btnChat,
      @NonNull AppCompatImageButton btnFreeCall, @NonNull ConstraintLayout viewChat,
      @NonNull View viewCountChat) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.btnFreeCall = btnFreeCall;
    this.viewChat = viewChat;
    this.viewCountChat = viewCountChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only shapes layout params; a true flag with a
    // null parent fails at `addView`.
    View root = inflater.inflate(R.layout.layout_contact_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactActionBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its resource id for the error message.
    int id;
    // Every lookup stores its id before searching, so when a check breaks out, the message built
    // after the block names exactly the view that was absent.
    missingId: {
      id = R.id.btn_call;
      AppCompatImageButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      AppCompatImageButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_free_call;
      AppCompatImageButton btnFreeCall = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeCall == null) {
        break missingId;
      }

      id = R.id.view_chat;
      // The chat container is looked up by id like the buttons, so it can sit anywhere under the
      // root, not only as a direct child.
      ConstraintLayout viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      id = R.id.view_count_chat;
      View viewCountChat = ViewBindings.findChildViewById(rootView, id);
      if (viewCountChat == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutContactActionBinding((ConstraintLayout) rootView, btnCall, btnChat,
          btnFreeCall, viewChat, viewCountChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
