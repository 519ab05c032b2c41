/*
 * Exposes the title bar's three images, its LinearLayout container and three texts as final
 * fields. All of them are assigned once in the constructor, in the order of its parameters.
 */
package com.misatia.xstd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of layout/view_title. */
public abstract class ViewTitleBinding extends StaticLayoutBinding {
  public final ImageView imgLeft;
  public final ImageView imgRight;
  public final ImageView imgRight2;
  /**
   * Unlike the other fields, this one is not looked up by an id in the subclass's table; it comes
   * from slot 0 of the mapped bindings.
   */
  public final LinearLayout parent;
  public final TextView tvLeft;
  public final TextView tvRightTitle;
  public final TextView tvTitle;

  protected ViewTitleBinding(Object bindingComponent, View root, ImageView imgLeft, ImageView imgRight, ImageView imgRight2, LinearLayout parent, TextView tvLeft, TextView tvRightTitle, TextView tvTitle) {
    super(bindingComponent, root);
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgRight2 = imgRight2;
    this.parent = parent;
    this.tvLeft = tvLeft;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
  }
}
