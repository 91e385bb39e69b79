/*
 * Displays a case list that mixes two kinds of item. Type 1 items show a cover, a title and a
 * style · layout · area line. Type 2 items show only an advert image. convert picks the branch by
 * item type, matching the two layouts registered in the constructor.
 */
package com.fentefen.cnn.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentefen.cnn.R;
import com.fentefen.cnn.bean.ExampleBean;
import com.fentefen.cnn.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 案例列表: 1 案例, 2 广告
 */
public class DecorateExampleAdapter extends BaseMultiItemQuickAdapter<ExampleBean, BaseViewHolder> {
    private final Context context;

    public DecorateExampleAdapter(Context context, List<ExampleBean> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_decorate_example);
        addItemType(2, R.layout.item_example_advert);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExampleBean item) {
        // Advert items return early after setting only the image, with the banner placeholder in
        // place of the example one.
        if (item.getItemType() == 2) {
            ImageLoaderUtils.loadRoundCircleImage(context, item.getAdvertBean().getFile_path(), 5, R.mipmap.img_default_banner, (ImageView) helper.getView(R.id.iv_img));
            return;
        }
        ImageLoaderUtils.loadRoundCircleImage(context, item.getCover(), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getTitle());
        // For example, a style of A, an apartment of B and an acreage of 89 produce "A · B · 89㎡".
        helper.setText(R.id.tv_info, item.getStyle_name() + " · " + item.getApart_name() + " · " + item.getAcreage() + "㎡");
    }
}
