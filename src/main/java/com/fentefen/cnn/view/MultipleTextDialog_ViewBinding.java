/*
 * Binds MultipleTextDialog to its layout. The tag flow layout goes into itemsView, and cancel and
 * confirm both route through debouncing listeners to onClickView. unbind runs once, clearing
 * itemsView and both listeners, and throws if called again.
 */
package com.fentefen.cnn.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MultipleTextDialog_ViewBinding implements Unbinder {
  private MultipleTextDialog target;

  private View btCancelView;

  private View btConfirmView;

  public MultipleTextDialog_ViewBinding(final MultipleTextDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if tfl_items is missing or is not a TagFlowLayout.
    target.itemsView = Utils.findRequiredViewAsType(source, R.id.tfl_items, "field 'itemsView'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onClickView'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before nulling the field, so the dialog's view field can still be
    // cleared afterwards.
    MultipleTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsView = null;

    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
