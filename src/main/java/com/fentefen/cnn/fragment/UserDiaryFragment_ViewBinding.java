/*
 * Butter Knife binding that assigns the target fragment's recyclerView from the inflated view and
 * clears it again on unbind.
 */
package com.fentefen.cnn.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;

public class UserDiaryFragment_ViewBinding implements Unbinder {
  private UserDiaryFragment target;

  public UserDiaryFragment_ViewBinding(UserDiaryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks rv_diary_list_view or that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_diary_list_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserDiaryFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
