/*
 * Wires MapAddressActivity's four view fields and its search button to the inflated layout, and
 * later clears them again. The constructor looks up each required view by id and stores it in the
 * target's field. It then routes search clicks through a debouncing listener to onClickView.
 * unbind nulls those fields, detaches the listener and lets the base binding finish. unbind works
 * only once, because it sets target to null.
 */
package com.fentefen.cnn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity_ViewBinding;

public class MapAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MapAddressActivity target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View btSearchView;

  @UiThread
  public MapAddressActivity_ViewBinding(MapAddressActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapAddressActivity_ViewBinding(final MapAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_map_view, "field 'mMapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_address_list_view, "field 'recyclerView'", RecyclerView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'searchEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClickView'");
    btSearchView = view;
    // The debouncing wrapper drops clicks that come too soon after one already handled, so a quick
    // double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapAddressActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.mMapView = null;
    target.recyclerView = null;
    target.searchEt = null;

    btSearchView.setOnClickListener(null);
    btSearchView = null;

    super.unbind();
  }
}
