/*
 * Holds the two views of the training_hub_fragment layout and creates the binding either by
 * inflating or by binding an existing view. All inflate overloads reach
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads reach the base bind
 * with it. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package xyz.be.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.be.home.R;

public abstract class TrainingHubFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ic;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Stores the views a subclass has located; in TrainingHubFragmentBindingImpl, mainLayout is the
   * root view itself.
   */
  public TrainingHubFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ic, ConstraintLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ic = ic;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static TrainingHubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrainingHubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrainingHubFragmentBinding>inflateInternal(inflater, R.layout.training_hub_fragment, null, false, component);
  }

  @NonNull
  public static TrainingHubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrainingHubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrainingHubFragmentBinding>inflateInternal(inflater, R.layout.training_hub_fragment, root, attachToRoot, component);
  }

  /**
   * Expects the root view of training_hub_fragment and casts the result to this type.
   */
  public static TrainingHubFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrainingHubFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TrainingHubFragmentBinding)bind(component, view, R.layout.training_hub_fragment);
  }
}
