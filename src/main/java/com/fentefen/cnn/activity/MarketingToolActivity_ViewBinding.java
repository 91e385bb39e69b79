/*
 * Binds MarketingToolActivity's title TextView, MagicIndicator and NoScrollViewPager fields to
 * their view ids in the given root, failing if any of the three is missing.
 */
package com.fentefen.cnn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity_ViewBinding;
import com.fentefen.cnn.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MarketingToolActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MarketingToolActivity target;

  public MarketingToolActivity_ViewBinding(MarketingToolActivity target) {
    // The single-argument constructor uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public MarketingToolActivity_ViewBinding(MarketingToolActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MarketingToolActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the base class unbinds its own views, so the activity no
    // longer holds these views afterwards.
    target.navTitleTv = null;
    target.indicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
