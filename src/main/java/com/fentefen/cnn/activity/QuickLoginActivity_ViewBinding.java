/*
 * Connects QuickLoginActivity's checkbox and four buttons to its handlers, and disconnects them
 * again. The constructor finds each required view in the given root, keeps it in a field and sets
 * a listener. The agreement checkbox forwards each check change to checkChange. The four buttons
 * share one debouncing click path into onClickView, which tells them apart by id. unbind throws if
 * called twice, clears each listener and field, then calls the base unbind.
 */
package com.fentefen.cnn.activity;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity_ViewBinding;

public class QuickLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuickLoginActivity target;

  private View cbAgreementView;

  private View btQuickLoginView;

  private View btPwdLoginView;

  private View btPrivateProtocolView;

  private View btCheckProtocolView;

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    // Views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so each bound id must exist in
    // it.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "method 'checkChange'");
    cbAgreementView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_quick_login, "method 'onClickView'");
    btQuickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pwd_login, "method 'onClickView'");
    btPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_private_protocol, "method 'onClickView'");
    btPrivateProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_protocol, "method 'onClickView'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) cbAgreementView).setOnCheckedChangeListener(null);
    cbAgreementView = null;
    // Removing the listeners before dropping the references means a button tapped after unbind
    // cannot call into the released activity.
    btQuickLoginView.setOnClickListener(null);
    btQuickLoginView = null;
    btPwdLoginView.setOnClickListener(null);
    btPwdLoginView = null;
    btPrivateProtocolView.setOnClickListener(null);
    btPrivateProtocolView = null;
    btCheckProtocolView.setOnClickListener(null);
    btCheckProtocolView = null;

    super.unbind();
  }
}
