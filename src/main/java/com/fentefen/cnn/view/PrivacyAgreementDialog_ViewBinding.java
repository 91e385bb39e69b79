/*
 * Binds PrivacyAgreementDialog to its layout. titleTv gets tv_title, the protocol button calls
 * onProtocolClick, and agree and disagree both call onClickView. All three clicks pass through
 * debouncing listeners that collapse a rapid repeat tap into one call. The three views are kept so
 * unbind can remove their listeners.
 */
package com.fentefen.cnn.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;

public class PrivacyAgreementDialog_ViewBinding implements Unbinder {
  private PrivacyAgreementDialog target;

  private View btConfirmView;

  private View btCancelView;

  private View btCheckProtocolView;

  public PrivacyAgreementDialog_ViewBinding(final PrivacyAgreementDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    // Each required lookup throws if its id is missing, naming the target method in the message.
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onProtocolClick'");
    btCheckProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onClickView'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind runs once: it clears titleTv and all three listeners, and a second call throws.
    PrivacyAgreementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btCheckProtocolView.setOnClickListener(null);
    btCheckProtocolView = null;
  }
}
