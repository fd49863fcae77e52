/*
 * Resolves activity_web to ActivityWebBindingImpl in two steps. layoutIds first turns the resource
 * id into a local constant, and then the view's tag must equal layout/activity_web_0 before the
 * binding is built. LayoutTagMap runs the other way, from tag string back to resource id, and
 * BrIdNames names the binding variable ids known here.
 */
package com.selrario.web;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrario.web.databinding.ActivityWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout to its binding. Other layouts return null and fall through to the
 * mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYWEB = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the local constants start at 1
   * and lookups test > 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, an unrelated layout id gives 0, skips the block and returns null, while
    // R.layout.activity_web gives 1 and goes on to the tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEB: {
          // Any tag other than layout/activity_web_0 on an activity_web view throws rather than
          // falling through.
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag's presence is checked; no binding is built from a view array, so every path
      // here ends in null.
      Object tag = views[0].getTag();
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
    // Unknown tags map to 0 rather than null: "layout/activity_web_0" gives R.layout.activity_web,
    // and anything else gives 0.
    Integer tmpVal = LayoutTagMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in brNames; only 0, named _all, is registered.
    return BrIdNames.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The runtime also consults these mappers, so layouts owned by the base adapters, the listed
    // libraries and the other app modules resolve as well.
    List<DataBinderMapper> result = new ArrayList<>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new com.selrario.app.DataBinderMapperImpl());
    result.add(new com.zz.android.wallpaper.DataBinderMapperImpl());
    return result;
  }

  public static class BrIdNames {
    public static final SparseArray<String> brNames = new SparseArray<>(1);

    static {
      brNames.put(0, "_all");
    }

    private BrIdNames() {}
  }

  public static class LayoutTagMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(1);

    static {
      layoutIds.put("layout/activity_web_0", R.layout.activity_web);
    }

    private LayoutTagMap() {}
  }
}
