/*
 * Skips mapBindings because no view ids are needed, and tags the root with the binding.
 */
package com.misatia.xstd.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewLoadBindingImpl extends ViewLoadBinding {
  public ViewLoadBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    setRootTag(root);
  }
}
