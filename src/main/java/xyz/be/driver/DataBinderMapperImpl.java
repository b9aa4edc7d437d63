/*
 * Maps this module's two data-binding layouts to their generated binding classes and maps
 * bindable-variable ids to their names for the data binding library. getDataBinder turns a layout
 * resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag string before it builds ActivityMainBindingImpl or ActivityMapSimpleBindingImpl.
 * getLayoutId goes the other way, from a tag string to the resource id, through
 * InnerLayoutIdLookup. collectDependencies returns the other modules' mappers so their layouts and
 * ids can also be resolved.
 */
package xyz.be.driver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.be.driver.databinding.ActivityMainBindingImpl;
import xyz.be.driver.databinding.ActivityMapSimpleBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because 0 is what the lookup returns for a layout that is not in
   * this module.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYMAPSIMPLE = 2;

  /**
   * Keys are R.layout ids and values are the local constants; the initial capacity of 2 matches
   * the two entries added below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_simple, LAYOUT_ACTIVITYMAPSIMPLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout from another module skips the
    // block and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout variant that was inflated; a mapped layout whose root has no
      // tag is rejected.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Only the "_0" tag is accepted for this layout id; any other tag throws, and the
          // message includes the tag that was received.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(unnamed.MessageBuilder.build("The tag for activity_main is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMAPSIMPLE: {
          if ("layout/activity_map_simple_0".equals(tag)) {
            return new ActivityMapSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(unnamed.MessageBuilder.build("The tag for activity_map_simple is invalid. Received: ", tag));
        }
      }
    }
    // Null means this mapper does not bind the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null, which becomes 0; for example "layout/activity_main_0" returns
    // R.layout.activity_main.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids it lacks, so 21 gives "viewModel" and 22 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 16 matches the number of mappers added below. The delivery, transport,
    // favorite, home and share modules' mappers are not in the build (README "Older modules").
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new xyz.be.amp.DataBinderMapperImpl());
    result.add(new xyz.be.authentication.DataBinderMapperImpl());
    result.add(new xyz.be.beNow.DataBinderMapperImpl());
    result.add(new xyz.be.call_in_app.DataBinderMapperImpl());
    result.add(new xyz.be.camera.DataBinderMapperImpl());
    result.add(new xyz.be.common.DataBinderMapperImpl());
    result.add(new xyz.be.dispatch_city_tour.DataBinderMapperImpl());
    result.add(new xyz.be.dispatch_far.DataBinderMapperImpl());
    result.add(new xyz.be.driver.profile.DataBinderMapperImpl());
    result.add(new xyz.be.local.DataBinderMapperImpl());
    result.add(new xyz.be.locationService.DataBinderMapperImpl());
    result.add(new xyz.be.map.DataBinderMapperImpl());
    result.add(new xyz.be.model.DataBinderMapperImpl());
    result.add(new xyz.be.remote.DataBinderMapperImpl());
    result.add(new xyz.be.repository.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index is the BR variable id and value is its name; id 0, "_all", is the id that the change
   * handlers check for whole-object changes.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cancelRideItem");
      sKeys.put(2, "codAmount");
      sKeys.put(3, "customerInfo");
      sKeys.put(4, "customerInformation");
      sKeys.put(5, "data");
      sKeys.put(6, "delivery4hInformation");
      sKeys.put(7, "des");
      sKeys.put(8, "dropOffInformation");
      sKeys.put(9, "endRideRequired");
      sKeys.put(10, "fare4hInformation");
      sKeys.put(11, "homeSharedViewModel");
      sKeys.put(12, "item");
      sKeys.put(13, "kyc");
      sKeys.put(14, "mViewModel");
      sKeys.put(15, "notes");
      sKeys.put(16, "paymentMethod");
      sKeys.put(17, "photo");
      sKeys.put(18, "powerViewModel");
      sKeys.put(19, "user");
      sKeys.put(20, "vehicleName");
      sKeys.put(21, "viewModel");
    }
  }

  /**
   * The tag strings here must equal the ones getDataBinder compares against, or getLayoutId and
   * getDataBinder disagree.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_main_0", xyz.be.driver.R.layout.activity_main);
      sKeys.put("layout/activity_map_simple_0", xyz.be.driver.R.layout.activity_map_simple);
    }
  }
}
