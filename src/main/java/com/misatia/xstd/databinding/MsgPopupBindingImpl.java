/*
 * Creates the popup binding. The cancel, content and confirm ids map to indices 1 to 3 and
 * mapBindings gathers a four-slot array from the root. The private constructor passes slots 1 to 3
 * in the same order as the base's parameters.
 */
package com.misatia.xstd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.misatia.xstd.R;

public class MsgPopupBindingImpl extends MsgPopupBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tvCancel, 1);
    sViewsWithIds.put(R.id.tvContent, 2);
    sViewsWithIds.put(R.id.tvOk, 3);
  }

  public MsgPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private MsgPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    setRootTag(root);
  }
}
