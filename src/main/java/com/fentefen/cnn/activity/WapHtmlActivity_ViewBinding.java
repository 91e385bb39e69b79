/*
 * Binds WapHtmlActivity's title text and WebView from a root view, by default the window's decor
 * view, and registers no click handlers. unbind sets both fields to null before letting the base
 * binding release its own target. Calling unbind after the bindings are already cleared throws
 * IllegalStateException.
 */
package com.fentefen.cnn.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity_ViewBinding;

public class WapHtmlActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WapHtmlActivity target;

  public WapHtmlActivity_ViewBinding(WapHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WapHtmlActivity_ViewBinding(WapHtmlActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WapHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.webView = null;

    super.unbind();
  }
}
