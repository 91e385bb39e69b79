/*
 * Builds the personal-centre list from PersonItem entries. Type 2 entries are single rows with an
 * optional clue count and red-dot badge. Type 1 entries are groups, whose child rows are inflated
 * into a container on each bind. Taps on a child row go to the listener set through
 * setOnItemClickChildViewListener, reported with the group's adapter position and the child's
 * index.
 */
package com.fentefen.cnn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentefen.cnn.R;
import com.fentefen.cnn.bean.PersonItem;
import com.fentefen.cnn.bean.PersonItemInfo;

import java.util.List;

/**
 * 个人中心列表: 2 一行, 1 分组(子行点击回调OnItemClickChildViewListener)
 */
public class PersonMultiItemAdapter extends BaseMultiItemQuickAdapter<PersonItem, BaseViewHolder> {
    private OnItemClickChildViewListener onItemClickChildViewListener;

    public PersonMultiItemAdapter(List<PersonItem> data) {
        super(data);
        addItemType(1, R.layout.item_person_group);
        addItemType(2, R.layout.item_person_row);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PersonItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        if (item.getItemType() == 2) {
            // setGone with true shows the view. The clue count therefore appears only when
            // isShowOrderNum is true, and the red dot only when its number is above zero.
            helper.setGone(R.id.tv_order_num, item.isShowOrderNum());
            helper.setText(R.id.tv_order_num, "线索 " + item.getReceiveOrderNum());
            helper.setGone(R.id.tv_red_dot, item.getRedDotNumber() > 0);
            helper.setText(R.id.tv_red_dot, String.valueOf(item.getRedDotNumber()));
            return;
        }
        LinearLayout childLayout = helper.getView(R.id.ll_children);
        // A recycled holder still holds the rows of the group it showed before, so the container
        // is emptied before the children are added again.
        childLayout.removeAllViews();
        for (int i = 0; i < item.getChildItems().size(); i++) {
            PersonItemInfo child = item.getChildItems().get(i);
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_person_row, childLayout, false);
            ((ImageView) row.findViewById(R.id.iv_icon)).setImageResource(child.getIcon());
            ((TextView) row.findViewById(R.id.tv_title)).setText(child.getTitle());
            row.findViewById(R.id.tv_order_num).setVisibility(View.GONE);
            row.findViewById(R.id.tv_red_dot).setVisibility(View.GONE);
            // The child index is fixed when the row is bound. The group position is read at click
            // time through getAdapterPosition, so it stays current if items shift after binding.
            final int childPosition = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Child taps are ignored until a listener has been set.
                    if (onItemClickChildViewListener != null) {
                        onItemClickChildViewListener.onChildItemClick(v, helper.getAdapterPosition(), childPosition);
                    }
                }
            });
            childLayout.addView(row);
        }
    }

    public void setOnItemClickChildViewListener(OnItemClickChildViewListener listener) {
        this.onItemClickChildViewListener = listener;
    }

    public interface OnItemClickChildViewListener {
        void onChildItemClick(View view, int position, int childPosition);
    }
}
