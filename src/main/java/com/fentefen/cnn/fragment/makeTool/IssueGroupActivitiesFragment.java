package com.fentefen.cnn.fragment.makeTool;

import com.fentefen.cnn.fragment.EmptyPageFragment;

/**
 * 发起团装
 */
public class IssueGroupActivitiesFragment extends EmptyPageFragment {
}
