/*
 * Creates the agreement page's binding. The title bar and content ids map to indices 1 and 2, and
 * mapBindings gathers them from the root into a three-slot array. The private constructor casts
 * each slot to its field type, so a view of another type under that id would fail the cast.
 */
package com.misatia.xstd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.misatia.xstd.R;
import com.misatia.xstd.views.MyTitle;

public class ActivityUserAgreementAndPrivacyBindingImpl extends ActivityUserAgreementAndPrivacyBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.PrivacyTitle, 1);
    sViewsWithIds.put(R.id.tvContent, 2);
  }

  public ActivityUserAgreementAndPrivacyBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityUserAgreementAndPrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MyTitle) bindings[1], (TextView) bindings[2]);
    setRootTag(root);
  }
}
