/*
 * Creates the privacy layout's binding. It maps the web view's id to index 1, collects views from
 * the root into a two-slot array and casts slot 1 into the base field; setRootTag then attaches
 * the binding to the root.
 */
package com.misatia.xstd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.misatia.xstd.R;
import com.tencent.smtt.sdk.WebView;

public class ActivityPrivacyBindingImpl extends ActivityPrivacyBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.webPrivacy, 1);
  }

  public ActivityPrivacyBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ActivityPrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (WebView) bindings[1]);
    setRootTag(root);
  }
}
