/*
 * Multi-choice picker shown at the bottom of the screen. The caller supplies the items, the
 * preselected positions and a callback through the setters before the view is built, because
 * initView reads them once to create the tag adapter. Each item becomes a tag inflated from a
 * layout and labelled with its title. Confirm hands the flow layout's current selection, a set of
 * item positions, to onClickConfirm, and cancel calls onClickCancel. Both buttons then dismiss.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseFragmentDialog;
import com.fentefen.cnn.bean.GeneralItemBean;
import com.fentefen.cnn.callback.DialogActionCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 多选弹窗, 确认时回调所选下标的Set<Integer>(按选择顺序)
 */
public class MultipleTextDialog extends BaseFragmentDialog {
    @BindView(R.id.tfl_items)
    TagFlowLayout itemsView;
    List<GeneralItemBean> itemBeans = new ArrayList<>();
    /**
     * Positions into itemBeans. The default LinkedHashSet keeps insertion order, but a set passed
     * to setDefaultSelectIndex keeps whatever order it has.
     */
    Set<Integer> defaultSelectIndex = new LinkedHashSet<>();
    DialogActionCallback dialgCallback;

    @Override
    protected int initLayout() {
        return R.layout.dialog_multiple_text;
    }

    @Override
    protected void initView(View view) {
        setShowGrivity(Gravity.BOTTOM);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        TagAdapter<GeneralItemBean> adapter = new TagAdapter<GeneralItemBean>(itemBeans) {
            @Override
            public View getView(FlowLayout parent, int position, GeneralItemBean bean) {
                // Inflated with itemsView as parent but not attached, so the tag layout's params
                // are kept and the flow layout adds the view itself.
                TextView tag = (TextView) inflater.inflate(R.layout.tag_service_type_view, itemsView, false);
                tag.setText(bean.getTitle());
                return tag;
            }
        };
        // Copies the preselected positions into an int array in the set's iteration order; for
        // example {2, 0} becomes [2, 0].
        int[] selected = new int[defaultSelectIndex.size()];
        int i = 0;
        for (Integer index : defaultSelectIndex) {
            selected[i++] = index;
        }
        // The preset is handed to the adapter before setAdapter, so the tags are built already
        // checked.
        adapter.setSelectedList(selected);
        itemsView.setMaxSelectCount(0);
        itemsView.setAdapter(adapter);
    }

    @Override
    protected void initData(Context context) {
    }

    /**
     * Replacing the list after the view is built does not change the tags already shown, since the
     * adapter was created from the earlier list.
     */
    public void setItemBeans(List<GeneralItemBean> itemBeans) {
        this.itemBeans = itemBeans;
    }

    public void setDefaultSelectIndex(Set<Integer> defaultSelectIndex) {
        this.defaultSelectIndex = defaultSelectIndex;
    }

    public void setDialgCallback(DialogActionCallback dialgCallback) {
        this.dialgCallback = dialgCallback;
    }

    @OnClick({R.id.bt_cancel, R.id.bt_confirm})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                if (dialgCallback != null) {
                    dialgCallback.onClickCancel();
                }
                break;
            case R.id.bt_confirm:
                if (dialgCallback != null) {
                    dialgCallback.onClickConfirm(itemsView.getSelectedList());
                }
                break;
        }
        dismiss();
    }
}
