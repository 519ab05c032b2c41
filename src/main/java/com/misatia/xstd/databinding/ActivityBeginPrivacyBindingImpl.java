/*
 * Builds the consent layout's binding. A static table gives each view id an index, mapBindings
 * collects views from the root into an array of that size, and the private constructor casts slots
 * 1 to 4 into the base fields.
 */
package com.misatia.xstd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.misatia.xstd.R;

public class ActivityBeginPrivacyBindingImpl extends ActivityBeginPrivacyBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tvAgree, 1);
    sViewsWithIds.put(R.id.tvAgreeLater, 2);
    sViewsWithIds.put(R.id.tvContent02, 3);
    sViewsWithIds.put(R.id.tvContent04, 4);
  }

  public ActivityBeginPrivacyBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 5 is one more than the highest index, 4; slot 0 is not read here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityBeginPrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    setRootTag(root);
  }
}
