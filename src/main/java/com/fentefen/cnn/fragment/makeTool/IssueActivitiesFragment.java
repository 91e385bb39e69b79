package com.fentefen.cnn.fragment.makeTool;

import com.fentefen.cnn.fragment.EmptyPageFragment;

/**
 * 发起活动
 */
public class IssueActivitiesFragment extends EmptyPageFragment {
}
