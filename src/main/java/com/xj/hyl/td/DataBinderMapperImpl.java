/*
 * Connects the app's nine layout resources to their generated binding classes for androidx data
 * binding. A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local
 * constant from 1 to 9. getDataBinder then checks the root view's tag against the expected
 * "layout/<name>_0" string before it constructs the binding. getLayoutId works the other way, from
 * tag string to resource id, through InnerLayoutIdLookup. collectDependencies reports the
 * base-adapters mapper alongside this one.
 */
package com.xj.hyl.td;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatia.xstd.databinding.ActivityMainBindingImpl;
import com.misatia.xstd.databinding.ActivityPrivacyBindingImpl;
import com.misatia.xstd.databinding.MsgDialog3BindingImpl;
import com.misatia.xstd.databinding.MsgPopupBindingImpl;
import com.misatia.xstd.databinding.PopupLoadUrlBindingImpl;
import com.misatia.xstd.databinding.PopupShareFileBindingImpl;
import com.misatia.xstd.databinding.UpdateDialogBindingImpl;
import com.misatia.xstd.databinding.ViewLoadBindingImpl;
import com.misatia.xstd.databinding.ViewTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYPRIVACY = 2;

  private static final int LAYOUT_MSGDIALOG3 = 3;

  private static final int LAYOUT_MSGPOPUP = 4;

  private static final int LAYOUT_POPUPLOADURL = 5;

  private static final int LAYOUT_POPUPSHAREFILE = 6;

  private static final int LAYOUT_UPDATEDIALOG = 7;

  private static final int LAYOUT_VIEWLOAD = 8;

  private static final int LAYOUT_VIEWTITLE = 9;

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean that the layout does not belong to this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_dialog3, LAYOUT_MSGDIALOG3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_popup, LAYOUT_MSGPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_load_url, LAYOUT_POPUPLOADURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_share_file, LAYOUT_POPUPSHAREFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_dialog, LAYOUT_UPDATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_load, LAYOUT_VIEWLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title, LAYOUT_VIEWTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not registered here yields 0, skips the whole block and ends in the null
    // return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is read from the inflated root view, and a root with no tag cannot be matched to a
      // layout variant, so this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Any other tag, even one for a registered layout,
      // throws IllegalArgumentException with the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGDIALOG3: {
          if ("layout/msg_dialog3_0".equals(tag)) {
            return new MsgDialog3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_dialog3 is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGPOPUP: {
          if ("layout/msg_popup_0".equals(tag)) {
            return new MsgPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPLOADURL: {
          if ("layout/popup_load_url_0".equals(tag)) {
            return new PopupLoadUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_load_url is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSHAREFILE: {
          if ("layout/popup_share_file_0".equals(tag)) {
            return new PopupShareFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_share_file is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATEDIALOG: {
          if ("layout/update_dialog_0".equals(tag)) {
            return new UpdateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOAD: {
          if ("layout/view_load_0".equals(tag)) {
            return new ViewLoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_load is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTITLE: {
          if ("layout/view_title_0".equals(tag)) {
            return new ViewTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view has a tag. Every path still reaches
    // null, so none of the nine layouts binds through this multi-view form.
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only key registered.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Only the base-adapters mapper is listed, so the result always has exactly one entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As nested holder classes, these maps are filled by their static blocks on first use and not
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and values are the
     * R.layout ids that INTERNAL_LAYOUT_ID_LOOKUP maps from.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/msg_dialog3_0", R.layout.msg_dialog3);
      sKeys.put("layout/msg_popup_0", R.layout.msg_popup);
      sKeys.put("layout/popup_load_url_0", R.layout.popup_load_url);
      sKeys.put("layout/popup_share_file_0", R.layout.popup_share_file);
      sKeys.put("layout/update_dialog_0", R.layout.update_dialog);
      sKeys.put("layout/view_load_0", R.layout.view_load);
      sKeys.put("layout/view_title_0", R.layout.view_title);
    }
  }
}
