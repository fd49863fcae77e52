/*
 * Resolves this module's data-binding layouts in both directions. getDataBinder turns a layout
 * resource id into a local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root
 * view's tag is the expected "layout/<name>_0" and builds the matching binding. getLayoutId goes
 * the other way, from tag to resource id, through InnerLayoutIdLookup, so both tables must list
 * the same six layouts. collectDependencies returns the mappers of the base adapters and of the
 * wallpaper module, which cover layouts outside these six.
 */
package com.selrario.widgets;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selrario.widgets.databinding.ActivityAppWidgetsBindingImpl;
import com.selrario.widgets.databinding.ActivityCityListBindingImpl;
import com.selrario.widgets.databinding.ActivityMyWidgetBindingImpl;
import com.selrario.widgets.databinding.ActivityRouterProxyBindingImpl;
import com.selrario.widgets.databinding.FragmentMyWidgetsBindingImpl;
import com.selrario.widgets.databinding.FragmentWidgetsListBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the widgets module's data-binding layouts (root tag "layout/<name>_0") to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key. A 0 therefore
   * means the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYAPPWIDGETS = 1;
  private static final int LAYOUT_ACTIVITYCITYLIST = 2;
  private static final int LAYOUT_ACTIVITYMYWIDGET = 3;
  private static final int LAYOUT_ACTIVITYROUTERPROXY = 4;
  private static final int LAYOUT_FRAGMENTMYWIDGETS = 5;
  private static final int LAYOUT_FRAGMENTWIDGETSLIST = 6;

  /**
   * The capacity of 6 matches the six layouts put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_widgets, LAYOUT_ACTIVITYAPPWIDGETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_list, LAYOUT_ACTIVITYCITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_widget, LAYOUT_ACTIVITYMYWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_router_proxy, LAYOUT_ACTIVITYROUTERPROXY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_widgets, LAYOUT_FRAGMENTMYWIDGETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widgets_list, LAYOUT_FRAGMENTWIDGETSLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the table gives 0, so the method falls through and returns null instead
    // of throwing.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be checked against the expected layout name, so this is an
      // error rather than a null result.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYAPPWIDGETS:
          if ("layout/activity_app_widgets_0".equals(tag)) return new ActivityAppWidgetsBindingImpl(component, view);
          break;
        case LAYOUT_ACTIVITYCITYLIST:
          if ("layout/activity_city_list_0".equals(tag)) return new ActivityCityListBindingImpl(component, view);
          break;
        case LAYOUT_ACTIVITYMYWIDGET:
          if ("layout/activity_my_widget_0".equals(tag)) return new ActivityMyWidgetBindingImpl(component, view);
          break;
        case LAYOUT_ACTIVITYROUTERPROXY:
          if ("layout/activity_router_proxy_0".equals(tag)) return new ActivityRouterProxyBindingImpl(component, view);
          break;
        case LAYOUT_FRAGMENTMYWIDGETS:
          if ("layout/fragment_my_widgets_0".equals(tag)) return new FragmentMyWidgetsBindingImpl(component, view);
          break;
        case LAYOUT_FRAGMENTWIDGETSLIST:
          if ("layout/fragment_widgets_list_0".equals(tag)) return new FragmentWidgetsListBindingImpl(component, view);
          break;
      }
      // Reached when the id is known but the tag names something else. For example,
      // activity_app_widgets' id with tag "layout/activity_city_list_0" misses case 1 and ends
      // here.
      throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId) + " is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the six layouts is resolved from several root views, so this overload returns null
    // whether or not views are given.
    if (views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is registered, so any other id yields null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 2 matches the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zz.android.wallpaper.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_app_widgets_0", R.layout.activity_app_widgets);
      sKeys.put("layout/activity_city_list_0", R.layout.activity_city_list);
      sKeys.put("layout/activity_my_widget_0", R.layout.activity_my_widget);
      sKeys.put("layout/activity_router_proxy_0", R.layout.activity_router_proxy);
      sKeys.put("layout/fragment_my_widgets_0", R.layout.fragment_my_widgets);
      sKeys.put("layout/fragment_widgets_list_0", R.layout.fragment_widgets_list);
    }
  }
}
