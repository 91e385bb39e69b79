/*
 * Connects WaitPaidFragment's layout container, its five text fields and the pay button to the
 * views with matching ids in the given layout, routing bt_pay clicks to onClickView. unbind clears
 * those fields and the listener, which is why code in the fragment must not assume its views are
 * still present after unbinding.
 */
package com.fentefen.cnn.fragment.recruitment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;

public class WaitPaidFragment_ViewBinding implements Unbinder {
  private WaitPaidFragment target;

  private View btPayView;

  public WaitPaidFragment_ViewBinding(final WaitPaidFragment target, View source) {
    this.target = target;

    // Throws if ll_content is missing or is not a LinearLayout; the fragment registers this
    // container with LoadSir.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'durationTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'orderNumberTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'createTimeTv'", TextView.class);
    target.prcieTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'prcieTv'", TextView.class);
    View view;
    // The button itself is not a field of the fragment, so it is kept here to remove its listener
    // in unbind.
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
    WaitPaidFragment target = this.target;
    // Unbinding twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLl = null;
    target.titleTv = null;
    target.durationTv = null;
    target.orderNumberTv = null;
    target.createTimeTv = null;
    target.prcieTv = null;

    // Removing the listener drops the reference back to the fragment held by the click handler.
    btPayView.setOnClickListener(null);
    btPayView = null;
  }
}
