/*
 * Resolves data binding classes for this module's 38 layouts, mapping each layout resource id to a
 * binding implementation and each layout tag string back to its resource id. A layout id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a small internal number from 1 to 38, which
 * selects a switch case that checks the root view's tag before constructing the matching binding.
 * getLayoutId goes the other way through InnerLayoutIdLookup, and convertBrIdToString names
 * binding properties through InnerBrLookup. collectDependencies lists the mappers of other modules
 * and libraries. Layouts this class does not know yield null or 0 here rather than an error.
 */
package com.selrario.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrario.main.databinding.ActivityBackForeSplashAdBindingImpl;
import com.selrario.main.databinding.ActivityBatteryBindingImpl;
import com.selrario.main.databinding.ActivityLockScreenPaperBindingImpl;
import com.selrario.main.databinding.ActivityLockScreenPermissioniRepairBindingImpl;
import com.selrario.main.databinding.ActivityMainBindingImpl;
import com.selrario.main.databinding.ActivitySplashBindingImpl;
import com.selrario.main.databinding.Fragment3dBindingImpl;
import com.selrario.main.databinding.FragmentAdBindingImpl;
import com.selrario.main.databinding.FragmentAuthorBindingImpl;
import com.selrario.main.databinding.FragmentAuthorDetailBindingImpl;
import com.selrario.main.databinding.FragmentAuthorTopicBindingImpl;
import com.selrario.main.databinding.FragmentAuthorTopicSubBindingImpl;
import com.selrario.main.databinding.FragmentChargingBindingImpl;
import com.selrario.main.databinding.FragmentChargingPreviewBindingImpl;
import com.selrario.main.databinding.FragmentDetailBindingImpl;
import com.selrario.main.databinding.FragmentDynamicBindingImpl;
import com.selrario.main.databinding.FragmentEffectBindingImpl;
import com.selrario.main.databinding.FragmentFollowAuthorBindingImpl;
import com.selrario.main.databinding.FragmentMainBindingImpl;
import com.selrario.main.databinding.FragmentMyBindingImpl;
import com.selrario.main.databinding.FragmentMyPaperBindingImpl;
import com.selrario.main.databinding.FragmentQuiescentBindingImpl;
import com.selrario.main.databinding.FragmentSearchAuthorBindingImpl;
import com.selrario.main.databinding.FragmentSearchBindingImpl;
import com.selrario.main.databinding.FragmentSearchWallpaperBindingImpl;
import com.selrario.main.databinding.FragmentTopicBindingImpl;
import com.selrario.main.databinding.FragmentTopicDetailBindingImpl;
import com.selrario.main.databinding.FragmentTortBindingImpl;
import com.selrario.main.databinding.FragmentUploadBindingImpl;
import com.selrario.main.databinding.FragmentWallpaperDetailBindingImpl;
import com.selrario.main.databinding.FragmentWallpaperListBindingImpl;
import com.selrario.main.databinding.FragmentWithdrawBindingImpl;
import com.selrario.main.databinding.ItemListChargingBindingImpl;
import com.selrario.main.databinding.ItemListEffectBindingImpl;
import com.selrario.main.databinding.ItemListTopicBindingImpl;
import com.selrario.main.databinding.ItemPermissionRepairBindingImpl;
import com.selrario.main.databinding.ItemSecondChannelBindingImpl;
import com.selrario.main.databinding.LayoutFragmentShareBindingImpl;

import binding.BR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is registered in three places that must agree: a LAYOUT_ constant paired with its
 * R.layout id in the static block, a switch case in getDataBinder comparing the tag string, and an
 * entry in InnerLayoutIdLookup with the same tag string. Adding, renaming or removing a layout
 * means changing all three, or lookups will return null, 0 or throw for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats 0 as "not one of this module's layouts". Each constant must be unique
   * and positive so that each switch case is reachable.
   */
  private static final int LAYOUT_ACTIVITYBACKFORESPLASHAD = 1;

  private static final int LAYOUT_ACTIVITYBATTERY = 2;

  private static final int LAYOUT_ACTIVITYLOCKSCREENPAPER = 3;

  private static final int LAYOUT_ACTIVITYLOCKSCREENPERMISSIONIREPAIR = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_FRAGMENT3D = 7;

  private static final int LAYOUT_FRAGMENTAD = 8;

  private static final int LAYOUT_FRAGMENTAUTHOR = 9;

  private static final int LAYOUT_FRAGMENTAUTHORDETAIL = 10;

  private static final int LAYOUT_FRAGMENTAUTHORTOPIC = 11;

  private static final int LAYOUT_FRAGMENTAUTHORTOPICSUB = 12;

  private static final int LAYOUT_FRAGMENTCHARGING = 13;

  private static final int LAYOUT_FRAGMENTCHARGINGPREVIEW = 14;

  private static final int LAYOUT_FRAGMENTDETAIL = 15;

  private static final int LAYOUT_FRAGMENTDYNAMIC = 16;

  private static final int LAYOUT_FRAGMENTEFFECT = 17;

  private static final int LAYOUT_FRAGMENTFOLLOWAUTHOR = 18;

  private static final int LAYOUT_FRAGMENTMAIN = 19;

  private static final int LAYOUT_FRAGMENTMY = 20;

  private static final int LAYOUT_FRAGMENTMYPAPER = 21;

  private static final int LAYOUT_FRAGMENTQUIESCENT = 22;

  private static final int LAYOUT_FRAGMENTSEARCH = 23;

  private static final int LAYOUT_FRAGMENTSEARCHAUTHOR = 24;

  private static final int LAYOUT_FRAGMENTSEARCHWALLPAPER = 25;

  private static final int LAYOUT_FRAGMENTTOPIC = 26;

  private static final int LAYOUT_FRAGMENTTOPICDETAIL = 27;

  private static final int LAYOUT_FRAGMENTTORT = 28;

  private static final int LAYOUT_FRAGMENTUPLOAD = 29;

  private static final int LAYOUT_FRAGMENTWALLPAPERDETAIL = 30;

  private static final int LAYOUT_FRAGMENTWALLPAPERLIST = 31;

  private static final int LAYOUT_FRAGMENTWITHDRAW = 32;

  private static final int LAYOUT_ITEMLISTCHARGING = 33;

  private static final int LAYOUT_ITEMLISTEFFECT = 34;

  private static final int LAYOUT_ITEMLISTTOPIC = 35;

  private static final int LAYOUT_ITEMPERMISSIONREPAIR = 36;

  private static final int LAYOUT_ITEMSECONDCHANNEL = 37;

  /**
   * This is the highest internal number, and it equals the entry count that sizes
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup. A new layout would take 39.
   */
  private static final int LAYOUT_LAYOUTFRAGMENTSHARE = 38;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above. The initial
   * capacity of 38 matches the number of puts in the static block, so the array holds them without
   * growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // The static block fills the lookup once, when the class loads, so every later getDataBinder
    // call sees all 38 entries. The order of the puts does not matter, because SparseIntArray
    // keeps its keys sorted itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_back_fore_splash_ad, LAYOUT_ACTIVITYBACKFORESPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery, LAYOUT_ACTIVITYBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_screen_paper, LAYOUT_ACTIVITYLOCKSCREENPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_screen_permissioni_repair, LAYOUT_ACTIVITYLOCKSCREENPERMISSIONIREPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_3d, LAYOUT_FRAGMENT3D);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ad, LAYOUT_FRAGMENTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_author, LAYOUT_FRAGMENTAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_author_detail, LAYOUT_FRAGMENTAUTHORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_author_topic, LAYOUT_FRAGMENTAUTHORTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_author_topic_sub, LAYOUT_FRAGMENTAUTHORTOPICSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_charging, LAYOUT_FRAGMENTCHARGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_charging_preview, LAYOUT_FRAGMENTCHARGINGPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic, LAYOUT_FRAGMENTDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_effect, LAYOUT_FRAGMENTEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_author, LAYOUT_FRAGMENTFOLLOWAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_paper, LAYOUT_FRAGMENTMYPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quiescent, LAYOUT_FRAGMENTQUIESCENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_author, LAYOUT_FRAGMENTSEARCHAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_wallpaper, LAYOUT_FRAGMENTSEARCHWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic, LAYOUT_FRAGMENTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_detail, LAYOUT_FRAGMENTTOPICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tort, LAYOUT_FRAGMENTTORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload, LAYOUT_FRAGMENTUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_detail, LAYOUT_FRAGMENTWALLPAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_list, LAYOUT_FRAGMENTWALLPAPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_charging, LAYOUT_ITEMLISTCHARGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_effect, LAYOUT_ITEMLISTEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_topic, LAYOUT_ITEMLISTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_repair, LAYOUT_ITEMPERMISSIONREPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_second_channel, LAYOUT_ITEMSECONDCHANNEL);
    // This is the last of the 38 registrations. A layout left out of this block is never matched
    // by getDataBinder, even if it has a switch case below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fragment_share, LAYOUT_LAYOUTFRAGMENTSHARE);
  }

  /**
   * The list holds 15 mappers, and its initial capacity of 15 equals that count. A new instance of
   * each mapper is created on every call rather than shared.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    // The list includes the base adapters mapper from androidx.databinding and mappers from other
    // libraries and modules, each created through its fully qualified class name. That naming is
    // needed because every one of them is called DataBinderMapperImpl, the same simple name as
    // this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new com.selrario.admob.DataBinderMapperImpl());
    result.add(new com.selrario.app.DataBinderMapperImpl());
    result.add(new com.selrario.login.DataBinderMapperImpl());
    result.add(new com.selrario.msg.DataBinderMapperImpl());
    result.add(new com.selrario.opengl.DataBinderMapperImpl());
    result.add(new com.selrario.settings.DataBinderMapperImpl());
    result.add(new com.selrario.signin.DataBinderMapperImpl());
    result.add(new com.selrario.unity.DataBinderMapperImpl());
    result.add(new com.selrario.vip.DataBinderMapperImpl());
    result.add(new com.selrario.web.DataBinderMapperImpl());
    result.add(new com.selrario.widgets.DataBinderMapperImpl());
    // This is the last of the 15 dependencies. Adding a module with its own layouts means adding
    // its mapper here and raising the capacity in the ArrayList constructor to match.
    result.add(new com.zz.android.wallpaper.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. It has three outcomes: an unknown layout returns
   * null, a known layout with a missing or wrong tag throws, and a known layout with the correct
   * tag returns a new binding object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never registered comes back as 0, the SparseIntArray default. For example,
    // R.layout.fragment_main gives 19 (LAYOUT_FRAGMENTMAIN), while a layout belonging to another
    // module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are this module's layouts. For anything else the method skips the tag
    // check entirely and falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is confirmed as known, so views from other modules'
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails with RuntimeException, not
      // IllegalArgumentException. Callers catching only the latter will not see this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every internal number from 1 to 38 has a case, and every case either returns or throws, so
      // none falls through into the next. A value with no case would leave the switch and reach
      // return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBACKFORESPLASHAD: {
          // Calling equals on the string literal means a tag of any other type, such as an
          // Integer, simply fails the comparison and leads to the throw below, rather than causing
          // a ClassCastException or NullPointerException.
          if("layout/activity_back_fore_splash_ad_0".equals(tag)) {
            return new ActivityBackForeSplashAdBindingImpl(component, view);
          }
          // The message includes the received tag so a mismatch can be traced. For instance, a
          // view tagged "layout/fragment_my_0" that is passed with R.layout.fragment_main reaches
          // case 19 and throws here in that case's own branch.
          throw new IllegalArgumentException("The tag for activity_back_fore_splash_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERY: {
          if("layout/activity_battery_0".equals(tag)) {
            return new ActivityBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKSCREENPAPER: {
          if("layout/activity_lock_screen_paper_0".equals(tag)) {
            return new ActivityLockScreenPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_screen_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKSCREENPERMISSIONIREPAIR: {
          if("layout/activity_lock_screen_permissioni_repair_0".equals(tag)) {
            return new ActivityLockScreenPermissioniRepairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_screen_permissioni_repair is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // The binding class name keeps the digit as written in the layout name, so fragment_3d
        // pairs with Fragment3dBindingImpl and with the tag "layout/fragment_3d_0".
        case  LAYOUT_FRAGMENT3D: {
          if("layout/fragment_3d_0".equals(tag)) {
            return new Fragment3dBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_3d is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAD: {
          if("layout/fragment_ad_0".equals(tag)) {
            return new FragmentAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHOR: {
          if("layout/fragment_author_0".equals(tag)) {
            return new FragmentAuthorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_author is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHORDETAIL: {
          if("layout/fragment_author_detail_0".equals(tag)) {
            return new FragmentAuthorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_author_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHORTOPIC: {
          if("layout/fragment_author_topic_0".equals(tag)) {
            return new FragmentAuthorTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_author_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHORTOPICSUB: {
          if("layout/fragment_author_topic_sub_0".equals(tag)) {
            return new FragmentAuthorTopicSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_author_topic_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARGING: {
          if("layout/fragment_charging_0".equals(tag)) {
            return new FragmentChargingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_charging is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARGINGPREVIEW: {
          if("layout/fragment_charging_preview_0".equals(tag)) {
            return new FragmentChargingPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_charging_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDYNAMIC: {
          if("layout/fragment_dynamic_0".equals(tag)) {
            return new FragmentDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEFFECT: {
          if("layout/fragment_effect_0".equals(tag)) {
            return new FragmentEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWAUTHOR: {
          if("layout/fragment_follow_author_0".equals(tag)) {
            return new FragmentFollowAuthorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_author is invalid. Received: " + tag);
        }
        // Worked case: getDataBinder(component, view, R.layout.fragment_main) looks up 19 and
        // arrives here. If the view's tag is "layout/fragment_main_0", it returns a new
        // FragmentMainBindingImpl built from component and view; any other non-null tag throws.
        case  LAYOUT_FRAGMENTMAIN: {
          if("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPAPER: {
          if("layout/fragment_my_paper_0".equals(tag)) {
            return new FragmentMyPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUIESCENT: {
          if("layout/fragment_quiescent_0".equals(tag)) {
            return new FragmentQuiescentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quiescent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHAUTHOR: {
          if("layout/fragment_search_author_0".equals(tag)) {
            return new FragmentSearchAuthorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_author is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHWALLPAPER: {
          if("layout/fragment_search_wallpaper_0".equals(tag)) {
            return new FragmentSearchWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPIC: {
          if("layout/fragment_topic_0".equals(tag)) {
            return new FragmentTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPICDETAIL: {
          if("layout/fragment_topic_detail_0".equals(tag)) {
            return new FragmentTopicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTORT: {
          if("layout/fragment_tort_0".equals(tag)) {
            return new FragmentTortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tort is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOAD: {
          if("layout/fragment_upload_0".equals(tag)) {
            return new FragmentUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERDETAIL: {
          if("layout/fragment_wallpaper_detail_0".equals(tag)) {
            return new FragmentWallpaperDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERLIST: {
          if("layout/fragment_wallpaper_list_0".equals(tag)) {
            return new FragmentWallpaperListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAW: {
          if("layout/fragment_withdraw_0".equals(tag)) {
            return new FragmentWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
        // Item layouts are matched in the same way as activity and fragment layouts. Each root
        // view still needs its exact "layout/..._0" tag, or the binding is refused.
        case  LAYOUT_ITEMLISTCHARGING: {
          if("layout/item_list_charging_0".equals(tag)) {
            return new ItemListChargingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_charging is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTEFFECT: {
          if("layout/item_list_effect_0".equals(tag)) {
            return new ItemListEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTTOPIC: {
          if("layout/item_list_topic_0".equals(tag)) {
            return new ItemListTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSIONREPAIR: {
          if("layout/item_permission_repair_0".equals(tag)) {
            return new ItemPermissionRepairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permission_repair is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECONDCHANNEL: {
          if("layout/item_second_channel_0".equals(tag)) {
            return new ItemSecondChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_second_channel is invalid. Received: " + tag);
        }
        // This is case 38, the highest internal number, and it pairs layout_fragment_share with
        // the tag "layout/layout_fragment_share_0" and LayoutFragmentShareBindingImpl.
        case  LAYOUT_LAYOUTFRAGMENTSHARE: {
          if("layout/layout_fragment_share_0".equals(tag)) {
            return new LayoutFragmentShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_share is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every
    // switch case returns or throws. Null here means this mapper has no binding for the layout.
    return null;
  }

  /**
   * This overload takes several root views for one layout, and the tag is read from the first of
   * them. It has no cases for this module's layouts, so a known layout whose first view has a tag
   * returns null, the same result as an unknown layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early for a null or empty array keeps views[0] below from going out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup works the same way as in the single-view overload: 0 means the layout is not
    // registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known layout still has its first view's tag checked, so a missing tag throws even though
    // the switch below selects no case.
    if(localizedLayoutId > 0) {
      // Only the first element is examined; the remaining views in the array are not read by this
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so control always continues past it to return null.
      switch(localizedLayoutId) {
      }
    }
    // Every path that gets past the tag check ends here, as does every unknown layout id.
    return null;
  }

  /**
   * Maps a tag string back to its layout resource id, which is the reverse of the checks in
   * getDataBinder. A result of 0 means "no such layout here", mirroring the 0 that SparseIntArray
   * uses for a missing key.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the HashMap. HashMap would accept a null key and
    // return null, which would also give 0, so the result is the same either way.
    if (tag == null) {
      return 0;
    }
    // The match must be exact, including the "layout/" prefix and the "_0" suffix. For example,
    // "layout/fragment_ad_0" gives R.layout.fragment_ad, but "fragment_ad" gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key comes back as null and is turned into 0 here. Unboxing it directly would throw
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding property id. Ids this module's layouts don't use give
   * null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The variables this module's layouts declare, keyed by their BR ids, with "_all" for BR._all.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 8 matches the eight puts below. The map is public and static, so any code
     * can read it without an instance of this class.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // The "_all" entry names BR._all alongside the seven variable names. A new layout variable
      // resolves to a name only after it gets an entry here; until then, convertBrIdToString
      // returns null for its id.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.author, "author");
      sKeys.put(BR.charging, "charging");
      sKeys.put(BR.effect, "effect");
      sKeys.put(BR.topic, "topic");
      sKeys.put(BR.user, "user");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.wallpaperDetail, "wallpaperDetail");
    }

    /**
     * The private constructor leaves the class usable only through its static map; it cannot be
     * instantiated.
     */
    private InnerBrLookup() {}
  }

  /**
   * Holds the tag-to-resource-id table that getLayoutId reads. It has the same 38 layouts, and the
   * same tag strings, that the switch in getDataBinder compares against.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings and values are R.layout ids. The capacity of 38 equals the number
     * of puts in the static block below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each tag string here must be character-for-character identical to the literal tested in
      // the matching switch case. Otherwise getLayoutId and getDataBinder disagree about which tag
      // belongs to the layout.
      sKeys.put("layout/activity_back_fore_splash_ad_0", R.layout.activity_back_fore_splash_ad);
      sKeys.put("layout/activity_battery_0", R.layout.activity_battery);
      sKeys.put("layout/activity_lock_screen_paper_0", R.layout.activity_lock_screen_paper);
      sKeys.put("layout/activity_lock_screen_permissioni_repair_0", R.layout.activity_lock_screen_permissioni_repair);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/fragment_3d_0", R.layout.fragment_3d);
      sKeys.put("layout/fragment_ad_0", R.layout.fragment_ad);
      sKeys.put("layout/fragment_author_0", R.layout.fragment_author);
      sKeys.put("layout/fragment_author_detail_0", R.layout.fragment_author_detail);
      sKeys.put("layout/fragment_author_topic_0", R.layout.fragment_author_topic);
      sKeys.put("layout/fragment_author_topic_sub_0", R.layout.fragment_author_topic_sub);
      sKeys.put("layout/fragment_charging_0", R.layout.fragment_charging);
      sKeys.put("layout/fragment_charging_preview_0", R.layout.fragment_charging_preview);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_dynamic_0", R.layout.fragment_dynamic);
      sKeys.put("layout/fragment_effect_0", R.layout.fragment_effect);
      sKeys.put("layout/fragment_follow_author_0", R.layout.fragment_follow_author);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_my_paper_0", R.layout.fragment_my_paper);
      sKeys.put("layout/fragment_quiescent_0", R.layout.fragment_quiescent);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_author_0", R.layout.fragment_search_author);
      sKeys.put("layout/fragment_search_wallpaper_0", R.layout.fragment_search_wallpaper);
      sKeys.put("layout/fragment_topic_0", R.layout.fragment_topic);
      sKeys.put("layout/fragment_topic_detail_0", R.layout.fragment_topic_detail);
      sKeys.put("layout/fragment_tort_0", R.layout.fragment_tort);
      sKeys.put("layout/fragment_upload_0", R.layout.fragment_upload);
      sKeys.put("layout/fragment_wallpaper_detail_0", R.layout.fragment_wallpaper_detail);
      sKeys.put("layout/fragment_wallpaper_list_0", R.layout.fragment_wallpaper_list);
      sKeys.put("layout/fragment_withdraw_0", R.layout.fragment_withdraw);
      sKeys.put("layout/item_list_charging_0", R.layout.item_list_charging);
      sKeys.put("layout/item_list_effect_0", R.layout.item_list_effect);
      sKeys.put("layout/item_list_topic_0", R.layout.item_list_topic);
      sKeys.put("layout/item_permission_repair_0", R.layout.item_permission_repair);
      sKeys.put("layout/item_second_channel_0", R.layout.item_second_channel);
      // This is the last of the 38 entries. It mirrors case 38 and the final put in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/layout_fragment_share_0", R.layout.layout_fragment_share);
    }

    /**
     * As with InnerBrLookup, the class only holds the static table and cannot be instantiated.
     */
    private InnerLayoutIdLookup() {}
  }
}
