/*
 * Renders article items as rows showing a title, the author's nickname and a cover image. The
 * cover corners are rounded with radius 5, and a default placeholder is used while the image is
 * loading or missing. Only StrategyBean.TYPE_ARTICLE has a registered layout.
 */
package com.fentefen.cnn.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentefen.cnn.R;
import com.fentefen.cnn.bean.StrategyBean;
import com.fentefen.cnn.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 攻略/日记列表
 */
public class DecorateDiaryAdapter extends BaseMultiItemQuickAdapter<StrategyBean, BaseViewHolder> {
    private Context context;

    public DecorateDiaryAdapter(Context context, List<StrategyBean> data) {
        super(data);
        this.context = context;
        addItemType(StrategyBean.TYPE_ARTICLE, R.layout.item_decorate_diary);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_name, item.getNickname());
        // The image loader receives the context stored from the constructor, not the base
        // adapter's own context.
        ImageLoaderUtils.loadRoundCircleImage(context, item.getImg(), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img));
    }
}
