/*
 * Binds a menu row whose root is a FrameLayout holding an element layer, a right-hand icon, and
 * count, new and title text views. inflate builds the tree and hands it to bind, which checks for
 * each of the five children by id before it constructs the instance. A binding returned from bind
 * therefore has every reference non-null, and a layout that lacks any of the five children throws
 * instead.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView elementLayer;

  @NonNull
  public final AppCompatImageView icRight;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemMenuBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView elementLayer, @NonNull AppCompatImageView icRight,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvNew,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.elementLayer = elementLayer;
    this.icRight = icRight;
    this.tvCount = tvCount;
    this.tvNew = tvNew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout_ attributes on the XML root are not applied to the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout parameters; the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    // The order is element_layer, icRight, tvCount, tvNew, tvTitle; if tvCount and tvTitle are
    // both absent, only tvCount is named, because the block exits at the first miss.
    missingId: {
      id = R.id.element_layer;
      AppCompatTextView elementLayer = ViewBindings.findChildViewById(rootView, id);
      if (elementLayer == null) {
        break missingId;
      }

      id = R.id.icRight;
      AppCompatImageView icRight = ViewBindings.findChildViewById(rootView, id);
      if (icRight == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvNew;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting requires the layout root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ItemMenuBinding((FrameLayout) rootView, elementLayer, icRight, tvCount, tvNew,
          tvTitle);
    }
    // Only a break reaches this point, so id is the missing view's id and the message ends with
    // its package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
