/*
 * Declares no view fields, so the binding only keeps its root view.
 */
package com.misatia.xstd.databinding;

import android.view.View;

/** Binding of layout/view_load. */
public abstract class ViewLoadBinding extends StaticLayoutBinding {
  protected ViewLoadBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
