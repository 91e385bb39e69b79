/*
 * Stand-in for PagerBottomTabStrip's NavigationController (not served): keeps which tab is
 * selected, sets the checked state on the tab views and tells the listeners of each change.
 * A setSelect made from inside a listener changes the selection without telling the listeners
 * again, so a listener can move the selection back without looping.
 */
package me.majiajie.pagerbottomtabstrip;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationController {
    private final List<BaseTabItem> items;
    private final List<SimpleTabItemSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;
    private boolean notifying = false;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
    }

    public void addSimpleTabItemSelectedListener(SimpleTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public void setSelect(int index) {
        if (index < 0 || index >= items.size() || index == selected) return;
        int old = selected;
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
        if (notifying || old < 0) return;
        notifying = true;
        try {
            for (SimpleTabItemSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onSelected(index, old);
            }
        } finally {
            notifying = false;
        }
    }
}
