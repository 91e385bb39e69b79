/*
 * Binds the consult screen's list and banner views into an AdvertConsultFragment and sends taps on
 * bt_consult to onClickView. The button is kept in view7f09007a so unbind can remove its listener;
 * unbind also clears both fields and throws if called a second time.
 */
package com.fentefen.cnn.fragment.makeTool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;
import com.fentefen.cnn.view.BannerView.BannerView;

public class AdvertConsultFragment_ViewBinding implements Unbinder {
  private AdvertConsultFragment target;

  private View view7f09007a;

  public AdvertConsultFragment_ViewBinding(final AdvertConsultFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bannerView'", BannerView.class);
    // The consult button has no fragment field; it is looked up only to attach the debounced click
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_consult, "method 'onClickView'");
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertConsultFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bannerView = null;

    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
  }
}
