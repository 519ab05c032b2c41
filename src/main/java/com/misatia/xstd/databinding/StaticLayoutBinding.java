/*
 * Supplies no-op binding logic for the view-only bindings that extend it. Nothing is ever pending,
 * no variable is accepted, field changes are ignored and executeBindings does nothing, so
 * subclasses only hold view references.
 */
package com.misatia.xstd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Base of the app's bindings: their layouts bind views only, with no variables or expressions. */
public abstract class StaticLayoutBinding extends ViewDataBinding {

  protected StaticLayoutBinding(Object bindingComponent, View root) {
    // The 0 tracks no observable fields, which is why onFieldChange can return false.
    super(bindingComponent, root, 0);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
