/*
 * Connects a WeChatCustomerDialog to its layout. tv_content goes into wxNumberTv. The dialog has
 * no field for bt_confirm, so the binding keeps that view itself, which lets unbind remove the
 * click listener that calls onClickView.
 */
package com.fentefen.cnn.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;

public class WeChatCustomerDialog_ViewBinding implements Unbinder {
  private WeChatCustomerDialog target;

  private View btConfirmView;

  public WeChatCustomerDialog_ViewBinding(final WeChatCustomerDialog target, View source) {
    this.target = target;

    View view;
    target.wxNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'wxNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");
    btConfirmView = view;
    // Clicks that arrive before the listener's re-enable post has run on the main looper are
    // ignored, so a double tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeChatCustomerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxNumberTv = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
