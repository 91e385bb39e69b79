/*
 * Connects the publish menu's two buttons to IssueEntranceDialog.onClickView and keeps the views
 * so unbind can detach their listeners. The dialog has no bound fields, so unbind only clears
 * target and the two listeners. Calling it twice throws IllegalStateException.
 */
package com.fentefen.cnn.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;

public class IssueEntranceDialog_ViewBinding implements Unbinder {
  private IssueEntranceDialog target;

  private View tvIssueExampleView;

  private View btCancelView;

  public IssueEntranceDialog_ViewBinding(final IssueEntranceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming onClickView in the message.
    view = Utils.findRequiredView(source, R.id.tv_issue_example, "method 'onClickView'");
    tvIssueExampleView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvIssueExampleView.setOnClickListener(null);
    tvIssueExampleView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
  }
}
