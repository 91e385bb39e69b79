/*
 * Wires ServiceHomeActivity's title, logo, name and booking-button views from a root view, which
 * defaults to the window's decor view. Debounced taps on the booking button go to onClickView. The
 * button view is looked up once, then both cast into the bookingBtn field and given the listener.
 * unbind sets every bound field to null, removes the listener and then clears the base binding; a
 * second call throws IllegalStateException.
 */
package com.fentefen.cnn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity_ViewBinding;

public class ServiceHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceHomeActivity target;

  private View bookingBtnView;

  public ServiceHomeActivity_ViewBinding(ServiceHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceHomeActivity_ViewBinding(final ServiceHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_booking, "field 'bookingBtn' and method 'onClickView'");
    // castView checks that the found view is a Button. A layout with a different widget at this id
    // therefore fails at bind time instead of later.
    target.bookingBtn = Utils.castView(view, R.id.bt_booking, "field 'bookingBtn'", Button.class);
    bookingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.logoIv = null;
    target.nameTv = null;
    target.bookingBtn = null;

    bookingBtnView.setOnClickListener(null);
    bookingBtnView = null;

    super.unbind();
  }
}
