/*
 * Connects SameCityTopFragment's view fields to the views with matching ids in the given layout
 * and routes clicks on bt_confirm to its onClickView; unbind undoes both, after which the
 * fragment's view fields are null.
 */
package com.fentefen.cnn.fragment.recruitment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;

public class SameCityTopFragment_ViewBinding implements Unbinder {
  private SameCityTopFragment target;

  private View btConfirmView;

  public SameCityTopFragment_ViewBinding(final SameCityTopFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.expirationTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_expiration_time, "field 'expirationTimeTv'", TextView.class);
    target.costView = Utils.findRequiredViewAsType(source, R.id.rv_cost_list_view, "field 'costView'", RecyclerView.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'ruleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");
    btConfirmView = view;
    // Debounced, so a quick double tap does not start two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SameCityTopFragment target = this.target;
    // A second unbind throws; target is cleared first so the fragment is no longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expirationTimeTv = null;
    target.costView = null;
    target.ruleTv = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
