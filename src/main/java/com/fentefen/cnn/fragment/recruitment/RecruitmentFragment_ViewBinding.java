/*
 * Butter Knife binding for the recruitment fragment. The constructor finds each required view,
 * casts it into the matching target field, and routes clicks on five of them to target.onClickView
 * through debouncing listeners. Those five views are also kept here so that unbind can detach
 * their listeners. unbind nulls every bound field first, then removes the listeners, and may run
 * only once.
 */
package com.fentefen.cnn.fragment.recruitment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.crazysunj.cardslideview.CardSlideView;
import com.fentefen.cnn.R;
import com.fentefen.cnn.view.TagTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RecruitmentFragment_ViewBinding implements Unbinder {
  private RecruitmentFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the four view fields below serve
   * the same purpose.
   */
  private View ivLogoView;

  private View tvGoodFieldView;

  private View tvAddressView;

  private View btEnterView;

  private View btCheckProtocolView;

  public RecruitmentFragment_ViewBinding(final RecruitmentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string naming the field
    // and method goes into that exception's message.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'logoImgIv' and method 'onClickView'");
    // castView checks the view against ImageView and throws if the layout holds a different type.
    target.logoImgIv = Utils.castView(view, R.id.iv_logo, "field 'logoImgIv'", ImageView.class);
    ivLogoView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a quick double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onClickView, which receives the clicked view itself as
        // its argument.
        target.onClickView(p0);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which finds and casts in one step.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    target.telEt = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'telEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_good_field, "field 'goodFieldTv' and method 'onClickView'");
    // goodFieldTv is cast to the custom TagTextView, so the layout must use that class at
    // tv_good_field.
    target.goodFieldTv = Utils.castView(view, R.id.tv_good_field, "field 'goodFieldTv'", TagTextView.class);
    tvGoodFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'addressTv' and method 'onClickView'");
    target.addressTv = Utils.castView(view, R.id.tv_address, "field 'addressTv'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.reviewInLl = Utils.findRequiredViewAsType(source, R.id.ll_in_review, "field 'reviewInLl'", LinearLayout.class);
    target.serviceTypeView = Utils.findRequiredViewAsType(source, R.id.id_service_type, "field 'serviceTypeView'", TagFlowLayout.class);
    target.costSlideView = Utils.findRequiredViewAsType(source, R.id.cs_slide_view, "field 'costSlideView'", CardSlideView.class);
    target.storePermissionView = Utils.findRequiredViewAsType(source, R.id.rv_store_permission_view, "field 'storePermissionView'", RecyclerView.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkEt'", EditText.class);
    target.agreementCb = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'agreementCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_enter, "field 'endterBtn' and method 'onClickView'");
    target.endterBtn = Utils.castView(view, R.id.bt_enter, "field 'endterBtn'", Button.class);
    btEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "field 'protocolBtn' and method 'onClickView'");
    target.protocolBtn = Utils.castView(view, R.id.bt_check_protocol, "field 'protocolBtn'", Button.class);
    btCheckProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecruitmentFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local copy, since this.target is already null by now.
    target.logoImgIv = null;
    target.nameEt = null;
    target.telEt = null;
    target.goodFieldTv = null;
    target.addressTv = null;
    target.reviewInLl = null;
    target.serviceTypeView = null;
    target.costSlideView = null;
    target.storePermissionView = null;
    target.remarkEt = null;
    target.agreementCb = null;
    target.endterBtn = null;
    target.protocolBtn = null;

    // Removing the listeners drops the reference to the fragment that each anonymous listener
    // captured through target.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvGoodFieldView.setOnClickListener(null);
    tvGoodFieldView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    btEnterView.setOnClickListener(null);
    btEnterView = null;
    btCheckProtocolView.setOnClickListener(null);
    btCheckProtocolView = null;
  }
}
