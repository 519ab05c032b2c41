/*
 * Creates the dialog binding. A static table gives the button index 1 and the message index 2,
 * mapBindings fills a three-slot array from the root, and the private constructor casts those
 * slots into the base fields and tags the root.
 */
package com.misatia.xstd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.misatia.xstd.R;

public class MsgDialog3BindingImpl extends MsgDialog3Binding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btnOk, 1);
    sViewsWithIds.put(R.id.tvMsg, 2);
  }

  public MsgDialog3BindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private MsgDialog3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[1], (TextView) bindings[2]);
    setRootTag(root);
  }
}
