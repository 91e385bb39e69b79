/*
 * Binds a MainHomeFragment's view fields to views inside a layout root and sends clicks from ten
 * views to the fragment's onClickView or onClickMenuView. The constructor looks up each view by
 * resource id and casts it to the field's type. It then assigns the view to the fragment and, for
 * clickable views, keeps it in a private field. unbind then uses those fields to detach each
 * listener and null out every bound fragment field, and it may run only once per binding.
 */
package com.fentefen.cnn.fragment.main;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fentefen.cnn.R;
import com.fentefen.cnn.view.AttachButton;
import com.fentefen.cnn.view.BannerView.BannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are cleared, which unbind
   * checks to refuse a second call.
   */
  private MainHomeFragment target;

  /**
   * Each View field below holds one clickable view only so that unbind can remove its listener
   * later.
   */
  private View view7f070105;

  private View view7f07015a;

  private View view7f07016d;

  private View view7f07011d;

  private View view7f07002e;

  private View view7f070141;

  private View view7f070138;

  private View view7f070145;

  private View view7f070146;

  private View view7f07014e;

  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.bt_city, "field 'cityBtn' and method 'onClickView'");
    target.cityBtn = Utils.castView(view, R.id.bt_city, "field 'cityBtn'", Button.class);
    view7f070105 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClickView once; the anonymous class captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Views that are only fields, not click targets, are looked up and cast in one call, with no
    // listener and no stored reference.
    target.menuView = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'menuView'", LinearLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bannerView'", BannerView.class);
    target.activityView = Utils.findRequiredViewAsType(source, R.id.bv_activity, "field 'activityView'", BannerView.class);
    target.nearCompanyView = Utils.findRequiredViewAsType(source, R.id.ll_near_company, "field 'nearCompanyView'", LinearLayout.class);
    target.companyListView = Utils.findRequiredViewAsType(source, R.id.rv_near_company_listview, "field 'companyListView'", RecyclerView.class);
    target.categoryIndicator = Utils.findRequiredViewAsType(source, R.id.category_indicator_sticky_layout, "field 'categoryIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_decorate_content, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ab_coupon, "field 'couponBtn' and method 'onClickView'");
    target.couponBtn = Utils.castView(view, R.id.ab_coupon, "field 'couponBtn'", AttachButton.class);
    view7f07015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The search view has no field on the fragment; only its click is bound, and the reference is
    // kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickView'");
    view7f070145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_activity_more, "method 'onClickView'");
    view7f07002e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_near_company_more, "method 'onClickView'");
    view7f07011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Five menu entries share onClickMenuView, which receives the clicked view and can tell them
    // apart by it.
    view = Utils.findRequiredView(source, R.id.ll_decorate_offer, "method 'onClickMenuView'");
    view7f07016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free_design, "method 'onClickMenuView'");
    view7f070141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decorate_merchant, "method 'onClickMenuView'");
    view7f070138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_hall, "method 'onClickMenuView'");
    view7f070146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decorate_strategy, "method 'onClickMenuView'");
    view7f07014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's fields are reset.
    MainHomeFragment target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityBtn = null;
    target.menuView = null;
    target.bannerView = null;
    target.activityView = null;
    target.nearCompanyView = null;
    target.companyListView = null;
    target.categoryIndicator = null;
    target.mViewPager = null;
    target.couponBtn = null;
    target.refreshLayout = null;

    // Removing each listener drops its hold on the captured fragment, so views that outlive the
    // fragment no longer keep it reachable or call into it.
    view7f070105.setOnClickListener(null);
    view7f070105 = null;
    view7f07015a.setOnClickListener(null);
    view7f07015a = null;
    view7f070145.setOnClickListener(null);
    view7f070145 = null;
    view7f07002e.setOnClickListener(null);
    view7f07002e = null;
    view7f07011d.setOnClickListener(null);
    view7f07011d = null;
    view7f07016d.setOnClickListener(null);
    view7f07016d = null;
    view7f070141.setOnClickListener(null);
    view7f070141 = null;
    view7f070138.setOnClickListener(null);
    view7f070138 = null;
    view7f070146.setOnClickListener(null);
    view7f070146 = null;
    view7f07014e.setOnClickListener(null);
    view7f07014e = null;
  }
}
