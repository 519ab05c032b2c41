/*
 * Creates the share popup's binding. The image and cancel ids map to indices 1 and 2, mapBindings
 * fills a three-slot array from the root, and the private constructor casts the slots to ImageView
 * and TextView before tagging the root.
 */
package com.misatia.xstd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.misatia.xstd.R;

public class PopupShareFileBindingImpl extends PopupShareFileBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imgWxIcon, 1);
    sViewsWithIds.put(R.id.tvCancel, 2);
  }

  public PopupShareFileBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private PopupShareFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2]);
    setRootTag(root);
  }
}
