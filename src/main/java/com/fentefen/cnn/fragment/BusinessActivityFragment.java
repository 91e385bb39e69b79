/*
 * Activity list fixed to the business-activity endpoint; all list behaviour is inherited.
 */
package com.fentefen.cnn.fragment;

import com.fentefen.cnn.constant.ApiService;

/**
 * 商家活动
 */
public class BusinessActivityFragment extends ActivityListFragment {
    public BusinessActivityFragment() {
        super(ApiService.URL_BUSINESS_ACTIVITY_LIST);
    }
}
