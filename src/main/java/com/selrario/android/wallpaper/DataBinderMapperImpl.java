/*
 * Data binding mapper that gathers the mappers of fifteen library and feature modules and supplies
 * names for binding variable ids 0 to 11. It has no layouts of its own: tagRequired and layoutIds
 * are empty. As a result getLayoutId yields 0, and both getDataBinder overloads return null once
 * their checks pass.
 */
package com.selrario.android.wallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The table is empty, so get returns 0 for every layout id and neither tag check below throws.
   */
  private static final SparseIntArray tagRequired = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 15 equals the number of mappers added. The list is rebuilt on every call, so
    // callers get new mapper instances each time.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new com.selrario.admob.DataBinderMapperImpl());
    result.add(new com.selrario.app.DataBinderMapperImpl());
    result.add(new com.selrario.login.DataBinderMapperImpl());
    result.add(new com.selrario.main.DataBinderMapperImpl());
    result.add(new com.selrario.msg.DataBinderMapperImpl());
    result.add(new com.selrario.opengl.DataBinderMapperImpl());
    result.add(new com.selrario.settings.DataBinderMapperImpl());
    result.add(new com.selrario.signin.DataBinderMapperImpl());
    result.add(new com.selrario.unity.DataBinderMapperImpl());
    result.add(new com.selrario.vip.DataBinderMapperImpl());
    result.add(new com.selrario.web.DataBinderMapperImpl());
    result.add(new com.selrario.widgets.DataBinderMapperImpl());
    result.add(new com.zz.android.wallpaper.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 11 resolve to names; any other id yields null.
    return BrNames.brNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    
    if (tagRequired.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0 before the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] access below: a null or empty array returns null without checking any
    // tag.
    if(views == null || views.length == 0) {
      return null;
    }
    
    // Only views[0] is checked for a tag; later views in the array are not inspected.
    if (tagRequired.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  public static class BrNames {
    /**
     * The capacity of 12 covers ids 0 to 11.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(12);
    static {
      // Ids 1 to 7 carry the same names as the constants in com.chad.library.BR, so BR.author,
      // which is 1, converts back to author here.
      brNames.put(0, "_all");
      brNames.put(1, "author");
      brNames.put(2, "detail");
      brNames.put(3, "effect");
      brNames.put(4, "item");
      brNames.put(5, "signVm");
      brNames.put(6, "user");
      brNames.put(7, "vm");
      brNames.put(8, "viewModel");
      brNames.put(9, "wallpaperDetail");
      brNames.put(10, "charging");
      brNames.put(11, "topic");
    }

    private BrNames() {}
  }
  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private LayoutIds() {}
  }
}
