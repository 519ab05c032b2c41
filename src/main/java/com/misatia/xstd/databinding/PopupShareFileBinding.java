/*
 * Exposes the share popup's icon image and cancel text as final fields, assigned once in the
 * constructor after the base stores the root.
 */
package com.misatia.xstd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Binding of layout/popup_share_file. */
public abstract class PopupShareFileBinding extends StaticLayoutBinding {
  public final ImageView imgWxIcon;
  public final TextView tvCancel;

  protected PopupShareFileBinding(Object bindingComponent, View root, ImageView imgWxIcon, TextView tvCancel) {
    super(bindingComponent, root);
    this.imgWxIcon = imgWxIcon;
    this.tvCancel = tvCancel;
  }
}
