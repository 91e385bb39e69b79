/*
 * Activity list fixed to the group-activity endpoint; list behaviour is inherited.
 */
package com.fentefen.cnn.fragment;

import com.fentefen.cnn.constant.ApiService;

/**
 * 团装活动
 */
public class GroupActivityFragment extends ActivityListFragment {
    public GroupActivityFragment() {
        super(ApiService.URL_GROUP_ACTIVITY_LIST);
    }
}
