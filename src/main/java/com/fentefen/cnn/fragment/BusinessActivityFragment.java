package com.fentefen.cnn.fragment;

/**
 * 商家活动
 */
public class BusinessActivityFragment extends EmptyPageFragment {
}
