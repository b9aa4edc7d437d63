/*
 * Wraps the activity_contract_list layout: a LinearLayout root with a Toolbar and an included
 * layout exposed through a nested ContractFragmentBinding. inflate produces the tree, and bind
 * resolves contentFragment and then toolBar. bind returns a full instance or throws a
 * NullPointerException naming the missing id.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ActivityContractListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Views of the included layout are reached through this nested binding, not through fields of
   * this class.
   */
  @NonNull
  public final ContractFragmentBinding contentFragment;

  @NonNull
  public final Toolbar toolBar;

  public ActivityContractListBinding(@NonNull LinearLayout rootView,
      @NonNull ContractFragmentBinding contentFragment, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params during inflation; it receives the root only
   * when attachToParent is true.
   */
  @NonNull
  public static ActivityContractListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contract_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentFragment;
      View contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }
      // Built as soon as the included view is found, so a failure in ContractFragmentBinding.bind
      // surfaces before toolBar is looked up.
      ContractFragmentBinding binding_contentFragment = ContractFragmentBinding.bind(contentFragment);

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityContractListBinding((LinearLayout) rootView, binding_contentFragment,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
