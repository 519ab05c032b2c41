/*
 * Declares no view fields, so the binding only keeps its root view.
 */
package com.misatia.xstd.databinding;

import android.view.View;

/** Binding of layout/update_dialog. */
public abstract class UpdateDialogBinding extends StaticLayoutBinding {
  protected UpdateDialogBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
