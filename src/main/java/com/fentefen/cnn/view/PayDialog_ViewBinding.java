/*
 * Binds PayDialog to its layout. The name and price views go into payNameTv and priceTv, and the
 * cancel and pay buttons both call onClickView through debouncing listeners, which collapse a
 * rapid double tap into one call. unbind, allowed once, clears both fields and both listeners.
 */
package com.fentefen.cnn.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  private View btCancelView;

  private View btPayView;

  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    View view;
    target.payNameTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'payNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    // Each lookup throws if its id is missing; the quoted text names the field or method in that
    // message.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onClickView'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onClickView'");
    btPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    PayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payNameTv = null;
    target.priceTv = null;

    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btPayView.setOnClickListener(null);
    btPayView = null;
  }
}
