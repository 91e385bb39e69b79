/*
 * Connects AmountRoomActivity's view fields to views found by id under a root view, and forwards
 * clicks from five views to the activity's onClickView or onProtocolClick through ButterKnife's
 * debouncing click listener. Each clickable view is also kept in a private field so that unbind
 * can detach its listener. A binding is used once: unbind clears the activity fields, removes the
 * listeners and then lets the base binding clean up, and a second call throws.
 */
package com.fentefen.cnn.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity_ViewBinding;

public class AmountRoomActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AmountRoomActivity target;

  private View btConfirmView;

  private View ibRightView;

  private View tvCityView;

  private View cbAgreementView;

  private View btCheckProtocolView;

  public AmountRoomActivity_ViewBinding(AmountRoomActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set; a
    // view missing from the layout makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public AmountRoomActivity_ViewBinding(final AmountRoomActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.topBannerIv = Utils.findRequiredViewAsType(source, R.id.iv_top_banner, "field 'topBannerIv'", ImageView.class);
    target.acreageEt = Utils.findRequiredViewAsType(source, R.id.et_acreage, "field 'acreageEt'", EditText.class);
    // A view that is both a field and a click target is looked up once as a plain View, cast for
    // the field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'cityTv' and method 'onClickView'");
    target.cityTv = Utils.castView(view, R.id.tv_city, "field 'cityTv'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    // The agreement checkbox and the check-protocol button both call onProtocolClick; the handler
    // receives the clicked view, so it can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'agreementCb' and method 'onProtocolClick'");
    target.agreementCb = Utils.castView(view, R.id.cb_agreement, "field 'agreementCb'", CheckBox.class);
    cbAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick(p0);
      }
    });
    target.bottomBannerIv = Utils.findRequiredViewAsType(source, R.id.iv_bottom_banner, "field 'bottomBannerIv'", ImageView.class);
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'navRightBtn' and method 'onClickView'");
    target.navRightBtn = Utils.castView(view, R.id.ib_right, "field 'navRightBtn'", ImageButton.class);
    ibRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The confirm button has no activity field, so this private reference is the only way unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onProtocolClick'");
    btCheckProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AmountRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBannerIv = null;
    target.acreageEt = null;
    target.cityTv = null;
    target.nameEt = null;
    target.agreementCb = null;
    target.bottomBannerIv = null;
    target.navTitleTv = null;
    target.navRightBtn = null;

    // Removing the listeners matters because each anonymous listener captures the activity, and
    // the views would otherwise keep it reachable.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    cbAgreementView.setOnClickListener(null);
    cbAgreementView = null;
    ibRightView.setOnClickListener(null);
    ibRightView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    btCheckProtocolView.setOnClickListener(null);
    btCheckProtocolView = null;

    super.unbind();
  }
}
