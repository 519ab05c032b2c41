/*
 * Exposes the popup layout's cancel, content and confirm text views as final fields, assigned once
 * in the constructor in that argument order.
 */
package com.misatia.xstd.databinding;

import android.view.View;
import android.widget.TextView;

/** Binding of layout/msg_popup. */
public abstract class MsgPopupBinding extends StaticLayoutBinding {
  public final TextView tvCancel;
  public final TextView tvContent;
  public final TextView tvOk;

  protected MsgPopupBinding(Object bindingComponent, View root, TextView tvCancel, TextView tvContent, TextView tvOk) {
    super(bindingComponent, root);
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }
}
