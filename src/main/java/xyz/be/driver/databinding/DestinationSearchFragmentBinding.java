/*
 * Gives typed access to the search screen's views: an edit text, two image views, a card view, a
 * progress bar and a recycler view, all under a LinearLayoutCompat root. inflate builds the tree
 * from its layout resource and passes the root to bind. bind finds the six children by id in order
 * and throws with the resource name of the first one it cannot find. The instance only stores the
 * references; it sets no text, listeners or visibility.
 */
package xyz.be.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.be.driver.R;

public final class DestinationSearchFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final CardView cvPickLocation;

  @NonNull
  public final AppCompatEditText etQuerySearch;

  @NonNull
  public final AppCompatImageView icPin;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final RecyclerView rvDestination;

  /**
   * Only assigns the references. bind is what ensures each argument was found before this runs.
   */
  public DestinationSearchFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnDelete, @NonNull CardView cvPickLocation,
      @NonNull AppCompatEditText etQuerySearch, @NonNull AppCompatImageView icPin,
      @NonNull ProgressBar progressSearch, @NonNull RecyclerView rvDestination) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cvPickLocation = cvPickLocation;
    this.etQuerySearch = etQuerySearch;
    this.icPin = icPin;
    this.progressSearch = progressSearch;
    this.rvDestination = rvDestination;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DestinationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DestinationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, with parent used only to size the root's layout parameters. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.destination_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestinationSearchFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the view that was missing.
    int id;
    // Lookups stop at the first null. If both etQuerySearch and rvDestination are absent, only
    // etQuerySearch is reported, and the later lookups never run.
    missingId: {
      id = R.id.btnDelete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cvPickLocation;
      CardView cvPickLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvPickLocation == null) {
        break missingId;
      }

      id = R.id.etQuerySearch;
      AppCompatEditText etQuerySearch = ViewBindings.findChildViewById(rootView, id);
      if (etQuerySearch == null) {
        break missingId;
      }

      id = R.id.icPin;
      AppCompatImageView icPin = ViewBindings.findChildViewById(rootView, id);
      if (icPin == null) {
        break missingId;
      }

      id = R.id.progressSearch;
      ProgressBar progressSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressSearch == null) {
        break missingId;
      }

      id = R.id.rvDestination;
      RecyclerView rvDestination = ViewBindings.findChildViewById(rootView, id);
      if (rvDestination == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat. Any other root type throws ClassCastException here,
      // after all children were found.
      return new DestinationSearchFragmentBinding((LinearLayoutCompat) rootView, btnDelete,
          cvPickLocation, etQuerySearch, icPin, progressSearch, rvDestination);
    }
    // Reached only after a break. The id left from the failed lookup is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
