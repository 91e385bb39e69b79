/*
 * Binds SearchActivity's search field, tab strip and pager from a root view, and sends taps on the
 * search button to target.onClickView through a debouncing listener. The one-argument constructor
 * uses the window's decor view as that root. unbind clears the fields and the click listener, then
 * lets the base binding release its own reference. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.fentefen.cnn.activity;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null on unbind, and a null value marks the binding as already cleared.
   */
  private SearchActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View btSearchView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'searchEt'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClickView'");
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so its fields can still be cleared after this.target
    // has been set to null.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.tabLayout = null;
    target.viewPager = null;

    btSearchView.setOnClickListener(null);
    btSearchView = null;

    super.unbind();
  }
}
