/*
 * Exposes the privacy layout's single web view as a final field, set once when the binding is
 * built.
 */
package com.misatia.xstd.databinding;

import android.view.View;

import com.tencent.smtt.sdk.WebView;

/** Binding of layout/activity_privacy. */
public abstract class ActivityPrivacyBinding extends StaticLayoutBinding {
  public final WebView webPrivacy;

  protected ActivityPrivacyBinding(Object bindingComponent, View root, WebView webPrivacy) {
    super(bindingComponent, root);
    this.webPrivacy = webPrivacy;
  }
}
