/*
 * Exposes the URL-input popup's submit button and edit field as final fields, assigned once when
 * the binding is built.
 */
package com.misatia.xstd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/** Binding of layout/popup_load_url. */
public abstract class PopupLoadUrlBinding extends StaticLayoutBinding {
  public final Button btnSubmit;
  public final EditText edUrl;

  protected PopupLoadUrlBinding(Object bindingComponent, View root, Button btnSubmit, EditText edUrl) {
    super(bindingComponent, root);
    this.btnSubmit = btnSubmit;
    this.edUrl = edUrl;
  }
}
