package com.fentefen.cnn.fragment;

/**
 * 首页 家具建材: 不带搜索词的商品列表
 */
public class DecorateGoodsFragment extends SearchGoodsFragment {
}
