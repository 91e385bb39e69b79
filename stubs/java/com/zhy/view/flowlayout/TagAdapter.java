/*
 * Stand-in for FlowLayout's TagAdapter (com.zhy.view.flowlayout), which no registry serves: it
 * makes the tag views of a TagFlowLayout from a list and holds the positions to show selected.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> selectedList = new LinkedHashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Makes the layout build its tags again from the list; the selection goes back to the
     * positions given to setSelectedList.
     */
    public void notifyDataChanged() {
        if (layout != null) layout.buildTags();
    }

    public void setSelectedList(int... positions) {
        selectedList.clear();
        for (int position : positions) {
            selectedList.add(position);
        }
        if (layout != null) layout.resetSelection();
    }

    Set<Integer> getSelectedList() {
        return selectedList;
    }
}
