/*
 * Connects the fragment's four view fields to views from the inflated layout by id, and sends
 * clicks on bt_in to onClickView through a debouncing listener. The constructor does all the
 * binding. unbind clears the fields and the listener and can run only once.
 */
package com.fentefen.cnn.fragment.hallOrder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fentefen.cnn.R;

public class OrderHallReservationFragment_ViewBinding implements Unbinder {
    private OrderHallReservationFragment target;

    /**
     * Holds the bt_in view so unbind can remove its click listener.
     */
    private View view7f090085;

    @UiThread
    public OrderHallReservationFragment_ViewBinding(final OrderHallReservationFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.blurLayout = Utils.findRequiredViewAsType(source, R.id.rl_blur_layout, "field 'blurLayout'", RelativeLayout.class);
        // bt_in is looked up once as a plain View, then cast to Button for the field, so one
        // lookup serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.bt_in, "field 'inBtn' and method 'onClickView'");
        target.inBtn = Utils.castView(view, R.id.bt_in, "field 'inBtn'", Button.class);
        view7f090085 = view;
        // Debouncing means several taps in the same frame call onClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OrderHallReservationFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.blurLayout = null;
        target.inBtn = null;

        view7f090085.setOnClickListener(null);
        view7f090085 = null;
    }
}
