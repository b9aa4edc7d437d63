/*
 * Binds the root LinearLayout of activity_mark_down and its two child views, toolBarMain and
 * tvContent. inflate builds the view tree and hands it to bind, which looks up each child by id
 * and fails fast if one is absent.
 */
package xyz.be.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.common.R;

/**
 * View binding of activity_mark_down: the toolbar and the text the markdown is set into.
 */
public final class ActivityMarkDownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolBarMain;

  @NonNull
  public final TextView tvContent;

  public ActivityMarkDownBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBarMain,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.toolBarMain = toolBarMain;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkDownBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root's layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind runs on the bare tree. The parent only supplies layout
    // params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mark_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkDownBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the id just sought, so a break leaves it pointing at the
    // missing view.
    missingId: {
      id = R.id.toolBarMain;
      Toolbar toolBarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolBarMain == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ActivityMarkDownBinding((LinearLayout) rootView, toolBarMain, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
