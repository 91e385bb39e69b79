/*
 * Binds AdvertConsultActivity's title, list and banner views into its fields and sends taps on the
 * consult button to onClickView. unbind reverses this once, nulling the fields and the listener
 * before the base class clears its own bindings.
 */
package com.fentefen.cnn.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity_ViewBinding;
import com.fentefen.cnn.view.BannerView.BannerView;

public class AdvertConsultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdvertConsultActivity target;

  /**
   * Kept only so that unbind can remove the button's listener.
   */
  private View view7f09007a;

  public AdvertConsultActivity_ViewBinding(AdvertConsultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertConsultActivity_ViewBinding(final AdvertConsultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bannerView'", BannerView.class);
    view = Utils.findRequiredView(source, R.id.bt_consult, "method 'onClickView'");
    view7f09007a = view;
    // DebouncingOnClickListener ignores further taps until the pending one has been handled, so
    // one quick double press does not call onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertConsultActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.recyclerView = null;
    target.bannerView = null;

    view7f09007a.setOnClickListener(null);
    view7f09007a = null;

    super.unbind();
  }
}
