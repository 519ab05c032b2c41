/*
 * Exposes the custom title bar and the content text view of the agreement page as final fields.
 * The subclass constructor sets them once, after the base stores the root.
 */
package com.misatia.xstd.databinding;

import android.view.View;
import android.widget.TextView;

import com.misatia.xstd.views.MyTitle;

/** Binding of layout/activity_user_agreement_and_privacy. */
public abstract class ActivityUserAgreementAndPrivacyBinding extends StaticLayoutBinding {
  public final MyTitle PrivacyTitle;
  public final TextView tvContent;

  protected ActivityUserAgreementAndPrivacyBinding(Object bindingComponent, View root, MyTitle PrivacyTitle, TextView tvContent) {
    super(bindingComponent, root);
    this.PrivacyTitle = PrivacyTitle;
    this.tvContent = tvContent;
  }
}
