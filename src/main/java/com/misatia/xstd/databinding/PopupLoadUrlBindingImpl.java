/*
 * Creates the URL-input binding. The button and edit-text ids map to indices 1 and 2, mapBindings
 * fills a three-slot array from the root, and the private constructor casts the slots to Button
 * and EditText before tagging the root.
 */
package com.misatia.xstd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.misatia.xstd.R;

public class PopupLoadUrlBindingImpl extends PopupLoadUrlBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btnSubmit, 1);
    sViewsWithIds.put(R.id.edUrl, 2);
  }

  public PopupLoadUrlBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private PopupLoadUrlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[1], (EditText) bindings[2]);
    setRootTag(root);
  }
}
