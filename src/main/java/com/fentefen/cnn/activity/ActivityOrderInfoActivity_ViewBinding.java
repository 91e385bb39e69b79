/*
 * Binds an ActivityOrderInfoActivity's views into its fields and routes taps on the detail-check
 * view to its onClickView, then undoes both in unbind. The two-argument constructor does the work
 * after the base binding has run, and the one-argument form searches the window's decor view.
 * unbind may run once per binding, because a second call throws.
 */
package com.fentefen.cnn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity_ViewBinding;

public class ActivityOrderInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null marks these bindings as cleared.
   */
  private ActivityOrderInfoActivity target;

  private View view7f090354;

  public ActivityOrderInfoActivity_ViewBinding(ActivityOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityOrderInfoActivity_ViewBinding(final ActivityOrderInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view is not of the given type, and the quoted
    // text names the field in that error.
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.coverImgIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverImgIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_detail, "method 'onClickView'");
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call hits the check above.
    this.target = null;

    target.navTitleTv = null;
    target.coverImgIv = null;
    target.recyclerView = null;
    target.titleTv = null;
    target.numberTv = null;

    // Removing the listener stops the view from keeping the activity reachable through it.
    view7f090354.setOnClickListener(null);
    view7f090354 = null;

    super.unbind();
  }
}
