/*
 * Creates the main layout's binding. The arc menu and web view ids map to indices 1 and 2,
 * mapBindings fills a three-slot array from the root, and the private constructor casts those
 * slots into the base fields before tagging the root.
 */
package com.misatia.xstd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.misatia.xstd.R;
import com.tencent.smtt.sdk.WebView;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ArcMenu, 1);
    sViewsWithIds.put(R.id.webHome, 2);
  }

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (com.misatia.xstd.views.ArcMenu) bindings[1], (WebView) bindings[2]);
    setRootTag(root);
  }
}
