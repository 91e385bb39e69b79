/*
 * Links the rv_list_view RecyclerView in a SearchStrategyFragment's view to its strategyListView
 * field, and clears that field on unbind.
 */
package com.fentefen.cnn.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentefen.cnn.R;

public class SearchStrategyFragment_ViewBinding implements Unbinder {
    private SearchStrategyFragment target;

    public SearchStrategyFragment_ViewBinding(SearchStrategyFragment target, View source) {
        this.target = target;

        // Fails when the layout has no rv_list_view of type RecyclerView; the string names the
        // field in that error.
        target.strategyListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'strategyListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchStrategyFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.strategyListView = null;
    }
}
