/*
 * Binds ShareDialog to its layout. contentTv gets tv_content, and the confirm button calls
 * onClickView through a debouncing listener. unbind clears the field and the listener, and throws
 * if called a second time.
 */
package com.fentefen.cnn.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View btConfirmView;

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_content is missing or is not a TextView.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickView'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
