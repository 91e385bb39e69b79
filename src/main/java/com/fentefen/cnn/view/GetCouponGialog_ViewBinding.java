/*
 * Connects the coupon dialog to its inflated layout. The constructor finds the title, amount and
 * confirm views in source, stores them on the dialog, and routes taps on confirm and close to
 * onClickView. unbind undoes this once: it clears the dialog's view fields and removes both
 * listeners, and a second call throws.
 */
package com.fentefen.cnn.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;

public class GetCouponGialog_ViewBinding implements Unbinder {
  private GetCouponGialog target;

  private View btConfirmView;

  private View ibCloseView;

  public GetCouponGialog_ViewBinding(final GetCouponGialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    // One lookup serves both the confirmBtn field and its click handler. The quoted text only
    // names the binding in the exception thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmBtn' and method 'onClickView'");
    target.confirmBtn = Utils.castView(view, R.id.bt_confirm, "field 'confirmBtn'", Button.class);
    btConfirmView = view;
    // The debouncing listener collapses a rapid double tap into a single onClickView call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickView'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetCouponGialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.moneyTv = null;
    target.confirmBtn = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
