/*
 * Exposes the arc menu and web view of the main layout as final fields, assigned once in the
 * constructor after the base binding is set up.
 */
package com.misatia.xstd.databinding;

import android.view.View;

import com.tencent.smtt.sdk.WebView;

/** Binding of layout/activity_main. */
public abstract class ActivityMainBinding extends StaticLayoutBinding {
  public final com.misatia.xstd.views.ArcMenu ArcMenu;
  public final WebView webHome;

  protected ActivityMainBinding(Object bindingComponent, View root, com.misatia.xstd.views.ArcMenu ArcMenu, WebView webHome) {
    super(bindingComponent, root);
    this.ArcMenu = ArcMenu;
    this.webHome = webHome;
  }
}
