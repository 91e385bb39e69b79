/*
 * Binds DecorateMerchantActivity's title, banner, three MagicIndicator strips, list, floating
 * recruitment button and refresh layout by id under a root view. Only the recruitment button gets
 * a click listener, which forwards to onClickView through ButterKnife's debouncing listener.
 * unbind undoes this once: it nulls the eight fields, detaches the listener and then calls the
 * base unbind.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DecorateMerchantActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DecorateMerchantActivity target;

  private View recruitmentBtnView;

  public DecorateMerchantActivity_ViewBinding(DecorateMerchantActivity target) {
    // The one-argument form roots the lookups at the decor view, which requires the layout to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  public DecorateMerchantActivity_ViewBinding(final DecorateMerchantActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bannerView'", BannerView.class);
    target.menuIndicator = Utils.findRequiredViewAsType(source, R.id.mi_menu_category, "field 'menuIndicator'", MagicIndicator.class);
    target.cagegoryIndicator = Utils.findRequiredViewAsType(source, R.id.mi_category, "field 'cagegoryIndicator'", MagicIndicator.class);
    target.tagIndicator = Utils.findRequiredViewAsType(source, R.id.mi_tag_category, "field 'tagIndicator'", MagicIndicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_listView, "field 'recyclerView'", RecyclerView.class);
    // The button is found once as a View, cast for the field, and stored in recruitmentBtnView so
    // that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_recruitment, "field 'recruitmentBtn' and method 'onClickView'");
    target.recruitmentBtn = Utils.castView(view, R.id.bt_recruitment, "field 'recruitmentBtn'", FloatingActionButton.class);
    recruitmentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DecorateMerchantActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.bannerView = null;
    target.menuIndicator = null;
    target.cagegoryIndicator = null;
    target.tagIndicator = null;
    target.recyclerView = null;
    target.recruitmentBtn = null;
    target.refreshLayout = null;

    // The anonymous listener holds the activity, so clearing it stops the button from keeping the
    // activity reachable.
    recruitmentBtnView.setOnClickListener(null);
    recruitmentBtnView = null;

    // Base fields are cleared last.
    super.unbind();
  }
}
