/*
 * Wires the fragment's drop-down menu field and a debounced click handler on the search row to
 * views found under a source view. The constructor makes both bindings, and unbind() clears them
 * so the binding no longer references the fragment or its views.
 */
package com.fentefen.cnn.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;
import com.fentefen.cnn.view.DropDownMenu;

public class MainExampleFragment_ViewBinding implements Unbinder {
  private MainExampleFragment target;

  private View llSearchView;

  public MainExampleFragment_ViewBinding(final MainExampleFragment target, View source) {
    this.target = target;

    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClickView'");
    llSearchView = view;
    // The debouncing listener drops rapid repeat clicks and forwards accepted ones to the
    // fragment's onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainExampleFragment target = this.target;
    // Only one unbind is allowed, because target is nulled just after this check and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
