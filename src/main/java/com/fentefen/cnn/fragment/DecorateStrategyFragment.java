package com.fentefen.cnn.fragment;

/**
 * 首页 装修攻略: 不带搜索词的攻略列表
 */
public class DecorateStrategyFragment extends SearchStrategyFragment {
}
