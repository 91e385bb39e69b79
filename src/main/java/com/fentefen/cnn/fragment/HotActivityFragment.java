package com.fentefen.cnn.fragment;

/**
 * 热门活动
 */
public class HotActivityFragment extends EmptyPageFragment {
}
