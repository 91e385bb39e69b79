/*
 * Binds the person screen's views for a MainPersonFragment: the constructor looks up each view in
 * the given root, stores nine of them in the fragment's fields and routes clicks from nine views
 * to two fragment handlers. Header image, home button, name, news and settings taps go to
 * onClickView, and the offer, design, near and activity buttons go to onClickMenuView. Each
 * clickable view is also kept in a view7f… field so that unbind can detach its listener. unbind
 * reverses the constructor's work and may run only once.
 */
package com.fentefen.cnn.fragment.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fentefen.cnn.R;

public class MainPersonFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the bindings as
   * cleared.
   */
  private MainPersonFragment target;

  /**
   * This field and the eight like it hold the clickable views only so unbind can remove their
   * listeners later.
   */
  private View view7f090180;

  private View view7f090087;

  private View view7f090389;

  private View view7f090096;

  private View view7f09007b;

  private View view7f090093;

  private View view7f09006b;

  private View view7f090149;

  private View view7f09014b;

  /**
   * Every id looked up here must exist in source, or the ButterKnife lookup throws with the quoted
   * description in its message, so the layout and this constructor must change together.
   */
  public MainPersonFragment_ViewBinding(final MainPersonFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout_content, "field 'menuLayout'", LinearLayout.class);
    // One lookup serves both the field and the click handler: findRequiredView finds the view,
    // castView checks its type, and the same instance then gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'headerImgIv' and method 'onClickView'");
    target.headerImgIv = Utils.castView(view, R.id.iv_header, "field 'headerImgIv'", ImageView.class);
    view7f090180 = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been re-enabled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_in_home, "field 'goHomeBtn' and method 'onClickView'");
    target.goHomeBtn = Utils.castView(view, R.id.bt_in_home, "field 'goHomeBtn'", Button.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'nameTv' and method 'onClickView'");
    target.nameTv = Utils.castView(view, R.id.tv_name, "field 'nameTv'", TextView.class);
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These three views are only stored for the fragment's use; no click handler is attached, so
    // they need no view7f… field.
    target.versionTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_version_type, "field 'versionTypeTv'", TextView.class);
    target.newsDotTv = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'newsDotTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The four menu buttons have no fragment field; they are looked up only to attach the
    // listener, and the reference is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.bt_offer, "method 'onClickMenuView'");
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_design, "method 'onClickMenuView'");
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_near, "method 'onClickMenuView'");
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_activity, "method 'onClickMenuView'");
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuView(p0);
      }
    });
    // News and settings share onClickView with the header, home button and name, so that handler
    // must tell the five apart by view id.
    view = Utils.findRequiredView(source, R.id.ib_news, "method 'onClickView'");
    view7f090149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_setting, "method 'onClickView'");
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the check below detect a second call, which throws
    // IllegalStateException instead of clearing twice.
    MainPersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references into the unbound view hierarchy.
    target.toolbarLayout = null;
    target.recyclerView = null;
    target.menuLayout = null;
    target.headerImgIv = null;
    target.goHomeBtn = null;
    target.nameTv = null;
    target.versionTypeTv = null;
    target.newsDotTv = null;
    target.refreshLayout = null;

    // Removing each listener drops the anonymous listener, which captures the fragment, from the
    // view; each view must be non-null here, which holds because the constructor set all nine.
    view7f090180.setOnClickListener(null);
    view7f090180 = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
  }
}
