/*
 * Creates the title-bar binding. Six child ids map to indices 1 to 6, mapBindings gathers a
 * seven-slot array from the root, and the private constructor casts each slot into the matching
 * base field.
 */
package com.misatia.xstd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.misatia.xstd.R;

public class ViewTitleBindingImpl extends ViewTitleBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imgLeft, 1);
    sViewsWithIds.put(R.id.imgRight, 2);
    sViewsWithIds.put(R.id.imgRight2, 3);
    sViewsWithIds.put(R.id.tvLeft, 4);
    sViewsWithIds.put(R.id.tvRightTitle, 5);
    sViewsWithIds.put(R.id.tvTitle, 6);
  }

  public ViewTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ViewTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // parent is read from slot 0, which sViewsWithIds does not assign. Whatever mapBindings stores
    // there must be a LinearLayout for the cast to pass, and the argument order must match the
    // base constructor's.
    super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
    setRootTag(root);
  }
}
