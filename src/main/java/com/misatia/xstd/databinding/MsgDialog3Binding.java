/*
 * Exposes the dialog layout's button and message text as final fields, assigned once after the
 * base binding is set up.
 */
package com.misatia.xstd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** Binding of layout/msg_dialog3. */
public abstract class MsgDialog3Binding extends StaticLayoutBinding {
  public final Button btnOk;
  public final TextView tvMsg;

  protected MsgDialog3Binding(Object bindingComponent, View root, Button btnOk, TextView tvMsg) {
    super(bindingComponent, root);
    this.btnOk = btnOk;
    this.tvMsg = tvMsg;
  }
}
