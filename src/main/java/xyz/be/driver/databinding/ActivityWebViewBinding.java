/*
 * Holds direct references to the ten views of the activity_web_view layout, with a
 * ConstraintLayout as root. Instances come from inflate, which creates the tree and passes it to
 * bind, or from bind on an existing tree. bind looks up nine required children in a fixed order,
 * stops at the first absent one and throws with its resource name. The constructor only stores
 * references, so it takes every argument to be non-null.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import xyz.be.driver.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutMain;

  @NonNull
  public final AppCompatButton btnAgree;

  @NonNull
  public final LinearLayout btnMoreOption;

  @NonNull
  public final AppCompatButton btnReject;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it lists in the layout,
   * so several views can be shown or hidden together.
   */
  @NonNull
  public final Group buttonGroup;

  @NonNull
  public final FrameLayout customViewContainer;

  @NonNull
  public final Toolbar toolBarMain;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final WebView webView;

  public ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayoutMain, @NonNull AppCompatButton btnAgree,
      @NonNull LinearLayout btnMoreOption, @NonNull AppCompatButton btnReject,
      @NonNull Group buttonGroup, @NonNull FrameLayout customViewContainer,
      @NonNull Toolbar toolBarMain, @NonNull View viewBg, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarLayoutMain = appBarLayoutMain;
    this.btnAgree = btnAgree;
    this.btnMoreOption = btnMoreOption;
    this.btnReject = btnReject;
    this.buttonGroup = buttonGroup;
    this.customViewContainer = customViewContainer;
    this.toolBarMain = toolBarMain;
    this.viewBg = viewBg;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a tree with no parent; the caller must attach getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // On an early break, id holds the first required view that was not found.
    int id;
    // Example: if app_bar_layout_main and btnAgree are found but btn_more_option is not, the break
    // leaves id at R.id.btn_more_option, and the later checks never run.
    missingId: {
      id = R.id.app_bar_layout_main;
      AppBarLayout appBarLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutMain == null) {
        break missingId;
      }

      id = R.id.btnAgree;
      AppCompatButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_more_option;
      LinearLayout btnMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOption == null) {
        break missingId;
      }

      id = R.id.btnReject;
      AppCompatButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.buttonGroup;
      Group buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.customViewContainer;
      FrameLayout customViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (customViewContainer == null) {
        break missingId;
      }

      id = R.id.tool_bar_main;
      Toolbar toolBarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolBarMain == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((ConstraintLayout) rootView, appBarLayoutMain, btnAgree,
          btnMoreOption, btnReject, buttonGroup, customViewContainer, toolBarMain, viewBg, webView);
    }
    // getResourceName turns the int id into a "package:type/entry" string, so the message reads
    // like "Missing required view with ID: <package>:id/btn_more_option". The label above and this
    // local share a name, which Java allows because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
