/*
 * Binds a header layout whose root is a single text view, so the binding holds that one view under
 * two names. bind casts the view it is given instead of searching for children, and both inflate
 * overloads go through bind.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import xyz.be.driver.R;

public final class ItemHeaderContractBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvHeader;

  public ItemHeaderContractBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderContractBinding bind(@NonNull View rootView) {
    // This check is explicit because no child lookup runs that would fail first; the exception
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvHeader and rootView are the same object; a root that is not an AppCompatTextView throws
    // ClassCastException.
    AppCompatTextView tvHeader = (AppCompatTextView) rootView;

    return new ItemHeaderContractBinding((AppCompatTextView) rootView, tvHeader);
  }
}
