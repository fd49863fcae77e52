/*
 * Maps the settings module's layout ids and root-view tags to their generated binding classes for
 * androidx data binding. A static table turns each R.layout id into a local constant from 1 to 6.
 * getDataBinder looks the id up, checks the root tag against the exact "layout/<name>_0" string
 * and constructs the matching BindingImpl, returning null for ids it does not know. getLayoutId
 * does the reverse, tag to layout id, and convertBrIdToString names variable ids;
 * collectDependencies lists the mappers of the modules these layouts draw on.
 */
package com.selrario.settings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrario.settings.databinding.FragmentAboutBindingImpl;
import com.selrario.settings.databinding.FragmentFeedbackBindingImpl;
import com.selrario.settings.databinding.FragmentSetUserInfoBindingImpl;
import com.selrario.settings.databinding.FragmentSetUserSignBindingImpl;
import com.selrario.settings.databinding.FragmentSettingsBindingImpl;
import com.selrario.settings.databinding.FragmentWallpaperSettingsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not from this module.
   */
  private static final int LAYOUT_FRAGMENTABOUT = 1;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 2;

  private static final int LAYOUT_FRAGMENTSETUSERINFO = 3;

  private static final int LAYOUT_FRAGMENTSETUSERSIGN = 4;

  private static final int LAYOUT_FRAGMENTSETTINGS = 5;

  private static final int LAYOUT_FRAGMENTWALLPAPERSETTINGS = 6;

  /**
   * Capacity 6 matches the six entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_user_info, LAYOUT_FRAGMENTSETUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_user_sign, LAYOUT_FRAGMENTSETUSERSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_settings, LAYOUT_FRAGMENTWALLPAPERSETTINGS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // E.g. R.layout.fragment_feedback gives 2, while a layout id from another module gives 0 and
    // falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout id from this module on a view without a tag is an error rather than a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTABOUT: {
          // The tag must equal this string exactly; any other non-null tag throws
          // IllegalArgumentException instead of returning null.
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUSERINFO: {
          if ("layout/fragment_set_user_info_0".equals(tag)) {
            return new FragmentSetUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUSERSIGN: {
          if ("layout/fragment_set_user_sign_0".equals(tag)) {
            return new FragmentSetUserSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_user_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERSETTINGS: {
          if ("layout/fragment_wallpaper_settings_0".equals(tag)) {
            return new FragmentWallpaperSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_settings is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module is handled here, so after the tag check every call returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // E.g. "layout/fragment_settings_0" gives R.layout.fragment_settings; a tag not in the map
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Six mappers, each constructed anew on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new com.selrario.app.DataBinderMapperImpl());
    result.add(new com.selrario.web.DataBinderMapperImpl());
    result.add(new com.zz.android.wallpaper.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Variable id 0 is "_all" and 1 is "vm".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder accepts, so both lookups stay consistent.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_set_user_info_0", R.layout.fragment_set_user_info);
      sKeys.put("layout/fragment_set_user_sign_0", R.layout.fragment_set_user_sign);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_wallpaper_settings_0", R.layout.fragment_wallpaper_settings);
    }

    private InnerLayoutIdLookup() {}
  }
}
