/*
 * Turns a layout resource id and its inflated root view into the matching binding object for five
 * city-tour layouts. getDataBinder first maps the resource id to a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the view's tag against the expected layout/name_0 string
 * before building the binding. getLayoutId runs the other way, from tag to resource id, and
 * convertBrIdToString turns BR ids into property names. Unknown layouts yield null or 0 rather
 * than errors, but a known layout with a missing or wrong tag throws.
 */
package xyz.be.dispatch_city_tour;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.be.dispatch_city_tour.databinding.ContentCityTourBindingImpl;
import xyz.be.dispatch_city_tour.databinding.DetailCityTourBindingImpl;
import xyz.be.dispatch_city_tour.databinding.FragmentDispatchCityTourBindingImpl;
import xyz.be.dispatch_city_tour.databinding.FragmentDispatchCityTourDialogBindingImpl;
import xyz.be.dispatch_city_tour.databinding.LayoutBeCityTourBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_CONTENTCITYTOUR = 1;

  private static final int LAYOUT_DETAILCITYTOUR = 2;

  private static final int LAYOUT_FRAGMENTDISPATCHCITYTOUR = 3;

  private static final int LAYOUT_FRAGMENTDISPATCHCITYTOURDIALOG = 4;

  private static final int LAYOUT_LAYOUTBECITYTOUR = 5;

  /**
   * Maps each resource id to its local id for the five layouts; the static block fills it once,
   * when the class is loaded.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_city_tour.R.layout.content_city_tour, LAYOUT_CONTENTCITYTOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_city_tour.R.layout.detail_city_tour, LAYOUT_DETAILCITYTOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_city_tour.R.layout.fragment_dispatch_city_tour, LAYOUT_FRAGMENTDISPATCHCITYTOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_city_tour.R.layout.fragment_dispatch_city_tour_dialog, LAYOUT_FRAGMENTDISPATCHCITYTOURDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.dispatch_city_tour.R.layout.layout_be_city_tour, LAYOUT_LAYOUTBECITYTOUR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.detail_city_tour gives 2, while a layout id from another module gives 0,
    // which skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // With no tag there is nothing to check the layout against, so this throws instead of
      // binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTENTCITYTOUR: {
          // equals is called on the constant string, so a tag that is not a String fails the check
          // instead of causing a ClassCastException; the _0 suffix must match exactly.
          if ("layout/content_city_tour_0".equals(tag)) {
            return new ContentCityTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_city_tour is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILCITYTOUR: {
          if ("layout/detail_city_tour_0".equals(tag)) {
            return new DetailCityTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_city_tour is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPATCHCITYTOUR: {
          if ("layout/fragment_dispatch_city_tour_0".equals(tag)) {
            return new FragmentDispatchCityTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dispatch_city_tour is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPATCHCITYTOURDIALOG: {
          if ("layout/fragment_dispatch_city_tour_dialog_0".equals(tag)) {
            return new FragmentDispatchCityTourDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dispatch_city_tour_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBECITYTOUR: {
          if ("layout/layout_be_city_tour_0".equals(tag)) {
            return new LayoutBeCityTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_be_city_tour is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every listed
    // local id has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout, so none of the five is bound from an array of root views
    // here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or a tag not in InnerLayoutIdLookup, gives 0 instead of throwing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id missing from InnerBrLookup, such as 7.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds one dependency, the base adapters mapper, so its layouts and BR ids are resolved
    // alongside these.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps BR ids to property names for the three ids in BR; in this class only convertBrIdToString
   * reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(4, "customerInformation");
      sKeys.put(21, "viewModel");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string; its five keys are the same tags
   * that getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/content_city_tour_0", xyz.be.dispatch_city_tour.R.layout.content_city_tour);
      sKeys.put("layout/detail_city_tour_0", xyz.be.dispatch_city_tour.R.layout.detail_city_tour);
      sKeys.put("layout/fragment_dispatch_city_tour_0", xyz.be.dispatch_city_tour.R.layout.fragment_dispatch_city_tour);
      sKeys.put("layout/fragment_dispatch_city_tour_dialog_0", xyz.be.dispatch_city_tour.R.layout.fragment_dispatch_city_tour_dialog);
      sKeys.put("layout/layout_be_city_tour_0", xyz.be.dispatch_city_tour.R.layout.layout_be_city_tour);
    }
  }
}
