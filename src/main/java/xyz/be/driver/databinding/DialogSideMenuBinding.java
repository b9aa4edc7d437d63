/*
 * Binds the dialog_side_menu layout, rooted in a LinearLayoutCompat, to typed fields: a nested
 * header binding, a placeholder view, a menu RecyclerView and a version text view. inflate creates
 * the tree detached, optionally adds it to a parent, and passes the root to bind. bind finds the
 * header view first and immediately wraps it with NavHeaderMenuBinding.bind before searching the
 * other three ids. The binding is built only when all four are present; otherwise the first
 * missing id is reported in a NullPointerException.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DialogSideMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Holds a nested binding object rather than a view; the header's views are reached through it.
   */
  @NonNull
  public final NavHeaderMenuBinding headerMenu;

  @NonNull
  public final View placeholder;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final AppCompatTextView tvVersion;

  public DialogSideMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NavHeaderMenuBinding headerMenu, @NonNull View placeholder,
      @NonNull RecyclerView rvMenu, @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.headerMenu = headerMenu;
    this.placeholder = placeholder;
    this.rvMenu = rvMenu;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_side_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSideMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.headerMenu;
      // Found as a plain View because it is only handed on to NavHeaderMenuBinding.bind and not
      // stored itself.
      View headerMenu = ViewBindings.findChildViewById(rootView, id);
      if (headerMenu == null) {
        break missingId;
      }
      // Runs before the other lookups, so any exception from the nested bind leaves this method
      // directly, bypassing the shared throw below, while placeholder, rvMenu and tvVersion are
      // still unchecked.
      NavHeaderMenuBinding binding_headerMenu = NavHeaderMenuBinding.bind(headerMenu);

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayoutCompat throws
      // ClassCastException only after all four children were found.
      return new DialogSideMenuBinding((LinearLayoutCompat) rootView, binding_headerMenu,
          placeholder, rvMenu, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
