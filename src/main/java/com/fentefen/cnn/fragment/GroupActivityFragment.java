package com.fentefen.cnn.fragment;

/**
 * 团装活动
 */
public class GroupActivityFragment extends EmptyPageFragment {
}
