/*
 * Binds goods rows with a title, a price prefixed by a yuan sign, and the image from the item's
 * files. That image is rounded with radius 5 and falls back to a placeholder. Only
 * GoodsBean.TYPE_GOODS has a registered layout.
 */
package com.fentefen.cnn.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentefen.cnn.R;
import com.fentefen.cnn.bean.GoodsBean;
import com.fentefen.cnn.utils.ImageLoaderUtils;
import com.fentefen.cnn.utils.StringUtils;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsListAdapter extends BaseMultiItemQuickAdapter<GoodsBean, BaseViewHolder> {
    private Context context;

    public GoodsListAdapter(Context context, List<GoodsBean> data) {
        super(data);
        this.context = context;
        addItemType(GoodsBean.TYPE_GOODS, R.layout.item_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The price value is appended as is after the sign, so a price of 99 shows as ¥99.
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        ImageLoaderUtils.loadRoundCircleImage(context, StringUtils.security(item.getFiles().getImg()), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img));
    }
}
