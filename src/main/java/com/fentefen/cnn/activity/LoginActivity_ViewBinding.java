/*
 * Binds LoginActivity's title, phone and password fields by id and sends clicks on the login
 * button to onClickView through ButterKnife's debouncing listener; unbind reverses this once.
 */
package com.fentefen.cnn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View btLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With the decor view as root, the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEt'", EditText.class);
    // The login button has no field in the activity, so btLoginView is the only reference unbind
    // can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClickView'");
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.mobileEt = null;
    target.passwordEt = null;

    // Detaching the listener drops the anonymous listener's captured reference to the activity.
    btLoginView.setOnClickListener(null);
    btLoginView = null;

    super.unbind();
  }
}
