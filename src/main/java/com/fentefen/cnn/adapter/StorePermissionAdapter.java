/*
 * Draws a plan-permission table in which each item is one column of 36dp-high cells built in code.
 * A type 1 column shows its titles as text. A type 2 column shows its first title as the plan name
 * and turns each later value into ✓ when it equals "1" and ✗ otherwise. The type 2 column whose
 * cost id equals the id set through setClickId gets the highlight background.
 */
package com.fentefen.cnn.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentefen.cnn.R;
import com.fentefen.cnn.bean.CustomServicePwderBean;
import com.fentefen.cnn.utils.DensityUtils;

import java.util.List;

/**
 * 套餐权限表, 每项是一列: 1:表头列(权限名称) 2:套餐列(套餐名称, 每项权限有✓无✗), 选中的套餐列高亮
 */
public class StorePermissionAdapter extends BaseMultiItemQuickAdapter<CustomServicePwderBean, BaseViewHolder> {
    private final Context context;
    /**
     * Starts empty, so no column is highlighted at first. setClickId does not refresh the rows, so
     * the adapter has to be notified before the highlight moves.
     */
    private String clickId = "";

    public StorePermissionAdapter(Context context, List<CustomServicePwderBean> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_store_permission);
        addItemType(2, R.layout.item_store_permission);
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getSelectId() {
        return clickId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomServicePwderBean item) {
        LinearLayout column = helper.getView(R.id.ll_content);
        // Cells are created anew on every bind, so the cells left in a recycled holder are removed
        // first.
        column.removeAllViews();
        boolean cost = item.getItemType() == 2;
        List<String> titles = item.getTitles();
        for (int i = 0; i < titles.size(); i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(12);
            cell.setTextColor(ContextCompat.getColor(context, R.color.color_text_1));
            if (i == 0) {
                cell.setTypeface(Typeface.DEFAULT_BOLD);
                cell.setText(titles.get(i));
            } else {
                cell.setText(cost ? ("1".equals(titles.get(i)) ? "✓" : "✗") : titles.get(i));
            }
            column.addView(cell, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 36)));
        }
        // Only type 2 columns are compared, so a header column never takes the highlight colour.
        // For example, a plan column with cost id "3" is highlighted while clickId is "3".
        boolean selected = cost && item.getCostId().equals(clickId);
        column.setBackgroundResource(selected ? R.color.color_text_6 : R.color.color_line_2);
    }
}
