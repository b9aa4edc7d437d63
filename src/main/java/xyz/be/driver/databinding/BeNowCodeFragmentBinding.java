/*
 * Binds the be_now_code_fragment layout, a ConstraintLayout holding a title, a code and a count
 * text view. It adds a failure flag that drives the visibility of the code and count views. The
 * flag changes only through setFailure, which keeps the flag and the two views' visibility in
 * step.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class BeNowCodeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  public BeNowCodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  /**
   * Starts false and is not read back from the views, so a visibility change made directly on
   * tvCode or tvCount leaves it stale.
   */
  private boolean failure;

  /** Whether the last code request failed: a failed request shows no code and no countdown. */
  public boolean getFailure() {
    return failure;
  }

  public void setFailure(boolean failure) {
    this.failure = failure;
    // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not reflow.
    // tvTitle is never touched and stays as the layout or caller left it.
    tvCode.setVisibility(failure ? View.INVISIBLE : View.VISIBLE);
    // setFailure(false) makes both views VISIBLE, even if they were hidden earlier for another
    // reason.
    tvCount.setVisibility(failure ? View.INVISIBLE : View.VISIBLE);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeNowCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeNowCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.be_now_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeNowCodeFragmentBinding bind(@NonNull View rootView) {
    // On an early break, id holds the first required view that was not found.
    int id;
    // Lookups run in the order tvCode, tvCount, tvTitle; when two are missing, only the first of
    // them in that order is reported.
    missingId: {
      id = R.id.tvCode;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BeNowCodeFragmentBinding((ConstraintLayout) rootView, tvCode, tvCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
