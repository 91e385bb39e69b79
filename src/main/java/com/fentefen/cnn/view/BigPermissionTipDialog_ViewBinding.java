/*
 * Butter Knife binding for BigPermissionTipDialog. The constructor looks up the title, web view,
 * progress bar and confirm button by id and assigns them to the dialog's fields. It also sends
 * clicks on the confirm and close buttons to onClickView through a debouncing listener. unbind
 * clears those fields and listeners.
 */
package com.fentefen.cnn.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;

import me.jingbin.progress.WebProgress;

public class BigPermissionTipDialog_ViewBinding implements Unbinder {
  private BigPermissionTipDialog target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the dialog's
   * fields are nulled.
   */
  private View view7f090138;

  private View view7f0901af;

  public BigPermissionTipDialog_ViewBinding(BigPermissionTipDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout or has the wrong view type,
    // so a layout change fails here at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_webview, "field 'mWebView'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", WebProgress.class);
    // One lookup serves as both the confirm field and a click target; the description string names
    // both uses for error messages.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmBtn' and method 'onClickView'");
    target.confirmBtn = Utils.castView(view, R.id.bt_confirm, "field 'confirmBtn'", Button.class);
    view7f090138 = view;
    // A DebouncingOnClickListener drops a click that arrives too soon after an accepted one, so a
    // fast double tap reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickView'");
    view7f0901af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BigPermissionTipDialog target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mWebView = null;
    target.mProgress = null;
    target.confirmBtn = null;

    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f0901af.setOnClickListener(null);
    view7f0901af = null;
  }
}
