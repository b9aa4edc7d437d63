/*
 * Connects this module's eleven data-bound layouts with their binding classes. getDataBinder maps
 * a layout resource id to a local code 1 to 11 through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against the expected "layout/<name>_0" string and builds the matching binding.
 * getLayoutId reverses this, from tag to layout id, via InnerLayoutIdLookup, and
 * convertBrIdToString names bindable ids via InnerBrLookup, which mirrors BR. The two tables and
 * the switch must list the same layouts, and collectDependencies adds the base adapters mapper.
 */
package xyz.be.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.be.home.databinding.DialogBeforeEndTripHomeDispatchBindingImpl;
import xyz.be.home.databinding.DialogGoodReviewBindingImpl;
import xyz.be.home.databinding.DialogHeatMapSettingBindingImpl;
import xyz.be.home.databinding.DialogSamplingBindingImpl;
import xyz.be.home.databinding.DialogSuggestChatBindingImpl;
import xyz.be.home.databinding.DialogTipsBindingImpl;
import xyz.be.home.databinding.DialogUpdateProfileBindingImpl;
import xyz.be.home.databinding.FragmentHomeBindingImpl;
import xyz.be.home.databinding.ItemHeatMapSettingDialogBindingImpl;
import xyz.be.home.databinding.TrainingHubFragmentBindingImpl;
import xyz.be.home.databinding.ViewLegendBarBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes run 1 to 11 and never use 0, because SparseIntArray.get answers 0 for an absent key and
   * getDataBinder reads 0 as a layout that isn't this module's.
   */
  private static final int LAYOUT_DIALOGBEFOREENDTRIPHOMEDISPATCH = 1;

  private static final int LAYOUT_DIALOGGOODREVIEW = 2;

  private static final int LAYOUT_DIALOGHEATMAPSETTING = 3;

  private static final int LAYOUT_DIALOGSAMPLING = 4;

  private static final int LAYOUT_DIALOGSUGGESTCHAT = 5;

  private static final int LAYOUT_DIALOGTIPS = 6;

  private static final int LAYOUT_DIALOGUPDATEPROFILE = 7;

  private static final int LAYOUT_FRAGMENTHOME = 8;

  private static final int LAYOUT_ITEMHEATMAPSETTINGDIALOG = 9;

  private static final int LAYOUT_TRAININGHUBFRAGMENT = 10;

  private static final int LAYOUT_VIEWLEGENDBAR = 11;

  /**
   * Filled once in the static block below; a layout added to the switch also needs an entry here,
   * or its code comes back 0 and getDataBinder returns null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Pairs each layout resource id with its local code, e.g. dialog_tips with 6.
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.home.R.layout.dialog_before_end_trip_home_dispatch, LAYOUT_DIALOGBEFOREENDTRIPHOMEDISPATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.home.R.layout.dialog_good_review, LAYOUT_DIALOGGOODREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.home.R.layout.dialog_heat_map_setting, LAYOUT_DIALOGHEATMAPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.home.R.layout.dialog_sampling, LAYOUT_DIALOGSAMPLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.home.R.layout.dialog_suggest_chat, LAYOUT_DIALOGSUGGESTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.home.R.layout.dialog_tips, LAYOUT_DIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.home.R.layout.dialog_update_profile, LAYOUT_DIALOGUPDATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.home.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.home.R.layout.item_heat_map_setting_dialog, LAYOUT_ITEMHEATMAPSETTINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.home.R.layout.training_hub_fragment, LAYOUT_TRAININGHUBFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xyz.be.home.R.layout.view_legend_bar, LAYOUT_VIEWLEGENDBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_home maps to code 8, which selects the FragmentHomeBindingImpl
    // case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the table has no entry for this id.
    if(localizedLayoutId > 0) {
      // Each root is expected to carry its layout tag; without one the view can't be matched, so
      // this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code put in the table has a case here, and each case either returns or throws, so
      // the switch never falls through to the null at the end.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGBEFOREENDTRIPHOMEDISPATCH: {
          if ("layout/dialog_before_end_trip_home_dispatch_0".equals(tag)) {
            return new DialogBeforeEndTripHomeDispatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_before_end_trip_home_dispatch is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOODREVIEW: {
          if ("layout/dialog_good_review_0".equals(tag)) {
            return new DialogGoodReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_good_review is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHEATMAPSETTING: {
          if ("layout/dialog_heat_map_setting_0".equals(tag)) {
            return new DialogHeatMapSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_heat_map_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAMPLING: {
          if ("layout/dialog_sampling_0".equals(tag)) {
            return new DialogSamplingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sampling is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUGGESTCHAT: {
          if ("layout/dialog_suggest_chat_0".equals(tag)) {
            return new DialogSuggestChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_suggest_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIPS: {
          if ("layout/dialog_tips_0".equals(tag)) {
            return new DialogTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATEPROFILE: {
          if ("layout/dialog_update_profile_0".equals(tag)) {
            return new DialogUpdateProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          // Only the _0 tag is accepted; a tag such as "layout/fragment_home_1" reaches the throw
          // below.
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEATMAPSETTINGDIALOG: {
          if ("layout/item_heat_map_setting_dialog_0".equals(tag)) {
            return new ItemHeatMapSettingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_heat_map_setting_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TRAININGHUBFRAGMENT: {
          if ("layout/training_hub_fragment_0".equals(tag)) {
            return new TrainingHubFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for training_hub_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLEGENDBAR: {
          if ("layout/view_legend_bar_0".equals(tag)) {
            return new ViewLegendBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_legend_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id isn't in the table.
    return null;
  }

  /**
   * No layout here is mapped for several root views, so this always returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Turns a tag into a layout id: "layout/dialog_tips_0" yields R.layout.dialog_tips, while null
   * or an unlisted tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds Integer objects, so a missing key comes back as null and is turned into 0
    // here, since unboxing null would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup, e.g. 18 gives "powerViewModel"; ids not listed, such as 5,
   * give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a fresh one-element list holding the base adapters mapper, so its bindings are looked
   * up alongside this module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Ids and names here must match BR: 0 _all, 11 homeSharedViewModel, 18 powerViewModel, 21
   * viewModel.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(11, "homeSharedViewModel");
      sKeys.put(18, "powerViewModel");
      sKeys.put(21, "viewModel");
    }
  }

  /**
   * Keys are the root view tags checked in getDataBinder, values the layout ids keyed in
   * INTERNAL_LAYOUT_ID_LOOKUP; both tables cover the same eleven layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/dialog_before_end_trip_home_dispatch_0", xyz.be.home.R.layout.dialog_before_end_trip_home_dispatch);
      sKeys.put("layout/dialog_good_review_0", xyz.be.home.R.layout.dialog_good_review);
      sKeys.put("layout/dialog_heat_map_setting_0", xyz.be.home.R.layout.dialog_heat_map_setting);
      sKeys.put("layout/dialog_sampling_0", xyz.be.home.R.layout.dialog_sampling);
      sKeys.put("layout/dialog_suggest_chat_0", xyz.be.home.R.layout.dialog_suggest_chat);
      sKeys.put("layout/dialog_tips_0", xyz.be.home.R.layout.dialog_tips);
      sKeys.put("layout/dialog_update_profile_0", xyz.be.home.R.layout.dialog_update_profile);
      sKeys.put("layout/fragment_home_0", xyz.be.home.R.layout.fragment_home);
      sKeys.put("layout/item_heat_map_setting_dialog_0", xyz.be.home.R.layout.item_heat_map_setting_dialog);
      sKeys.put("layout/training_hub_fragment_0", xyz.be.home.R.layout.training_hub_fragment);
      sKeys.put("layout/view_legend_bar_0", xyz.be.home.R.layout.view_legend_bar);
    }
  }
}
