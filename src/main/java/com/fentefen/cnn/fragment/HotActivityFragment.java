/*
 * Activity list fixed to the hot-activity endpoint, inheriting all list behaviour.
 */
package com.fentefen.cnn.fragment;

import com.fentefen.cnn.constant.ApiService;

/**
 * 热门活动
 */
public class HotActivityFragment extends ActivityListFragment {
    public HotActivityFragment() {
        super(ApiService.URL_HOT_ACTIVITY_LIST);
    }
}
