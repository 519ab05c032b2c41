/*
 * Holds the four text views of the privacy-consent layout as final fields. The subclass
 * constructor fills them once from the mapped views, after the base stores the binding component
 * and root.
 */
package com.misatia.xstd.databinding;

import android.view.View;
import android.widget.TextView;

/** Binding of layout/activity_begin_privacy. */
public abstract class ActivityBeginPrivacyBinding extends StaticLayoutBinding {
  public final TextView tvAgree;
  public final TextView tvAgreeLater;
  public final TextView tvContent02;
  public final TextView tvContent04;

  protected ActivityBeginPrivacyBinding(Object bindingComponent, View root, TextView tvAgree, TextView tvAgreeLater, TextView tvContent02, TextView tvContent04) {
    super(bindingComponent, root);
    this.tvAgree = tvAgree;
    this.tvAgreeLater = tvAgreeLater;
    this.tvContent02 = tvContent02;
    this.tvContent04 = tvContent04;
  }
}
