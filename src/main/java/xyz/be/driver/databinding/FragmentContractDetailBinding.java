package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.widget.ProgressWheel;
import xyz.be.driver.R;

/**
 * View binding for fragment_contract_detail.xml into a public final class.
 */
public final class FragmentContractDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final WebView webView;

  public FragmentContractDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressWheel progress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of fragment_contract_detail.xml from the given LayoutInflater.
   */
  @NonNull
  public static FragmentContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of fragment_contract_detail.xml from the given LayoutInflater,
   * optionally as a child of a given ViewGroup. If <var>attachToParent</var> is {@code true}, the
   * returned view is already attached to the given <var>parent</var> view group. If false, you must
   * programmatically attach it. You must not attach it programmatically if <var>parent</var> is
   * {@code null} though.
   */
  @NonNull
  public static FragmentContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params. Attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.fragment_contract_detail, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, even though parent is marked @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an already-inflated view to a new instance of fragment_contract_detail.xml.
   */
  @NonNull
  public static FragmentContractDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The first check to fail ends the block. With progress missing, the message names progress
    // even if webView is also absent.
    missingId: {
      id = R.id.progress;
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentContractDetailBinding((ConstraintLayout) rootView, progress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
