/*
 * Binds the fragment_inbox layout, whose only bound view is its own root. bind checks for null,
 * then casts that root to FrameLayout for both fields, so rootLayout and rootInbox are the same
 * object; inflate builds the tree detached and attaches it afterwards only when asked.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.be.driver.R;

public final class FragmentInboxBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout rootInbox;

  public FragmentInboxBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootInbox) {
    this.rootLayout = rootView;
    this.rootInbox = rootInbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens; the root itself is used, so a root that is not a FrameLayout fails
    // with ClassCastException.
    FrameLayout rootInbox = (FrameLayout) rootView;

    return new FragmentInboxBinding((FrameLayout) rootView, rootInbox);
  }
}
