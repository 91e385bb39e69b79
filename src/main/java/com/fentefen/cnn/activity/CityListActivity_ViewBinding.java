/*
 * Binds CityListActivity's title view and RecyclerView by id and nulls both on unbind; it
 * registers no listeners.
 */
package com.fentefen.cnn.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity_ViewBinding;

public class CityListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CityListActivity target;

  public CityListActivity_ViewBinding(CityListActivity target) {
    // Looks views up under the activity's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityListActivity target = this.target;
    // A cleared binding has no target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.recyclerView = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
