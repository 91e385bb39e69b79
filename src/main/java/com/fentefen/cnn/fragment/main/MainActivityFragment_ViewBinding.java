/*
 * Connects MainActivityFragment's indicator and viewPager fields to views found by id under a
 * given root, and clears them on unbind. findRequiredViewAsType fails if an id is missing or the
 * view has another type. unbind nulls both fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.fentefen.cnn.fragment.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivityFragment_ViewBinding implements Unbinder {
  private MainActivityFragment target;

  public MainActivityFragment_ViewBinding(MainActivityFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
  }
}
