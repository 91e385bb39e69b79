/*
 * Lists activities from the endpoint the subclass passes in, filtered by the city from the base
 * fragment's location lookup. initView builds the adapter over activityDatas, and initData shows a
 * loading view and starts location. Each location result sends one unpaged request, whose outcome
 * fills the list or swaps in the empty or error layout. Tapping a row opens one of two detail
 * screens chosen by the item's type.
 */
package com.fentefen.cnn.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.ActivitesDetailActivity;
import com.fentefen.cnn.activity.GroupActivitiesDetailActivity;
import com.fentefen.cnn.base.BaseFragment;
import com.fentefen.cnn.bean.ActivityBean;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.LocationBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.utils.ImageLoaderUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动 tab的分页: 所在城市的活动列表, 点击打开活动详情
 */
public class ActivityListFragment extends BaseFragment {
    /**
     * The adapter shares this list, so clearing it and calling addData update both, and the click
     * handler can index it by position.
     */
    List<ActivityBean> activityDatas = new ArrayList<>();
    BaseQuickAdapter adapter;
    private final String url;

    public ActivityListFragment(String url) {
        this.url = url;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_strategy;
    }

    @Override
    protected void initView(View view) {
        RecyclerView listView = view.findViewById(R.id.rv_list_view);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_activity_list, activityDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBean item) {
                // The recommend image is preferred, as on the home tab's activity carousel.
                String picUrl = StringUtils.isEmpty(item.getRmd_img()) ? item.getBanner() : item.getRmd_img();
                ImageLoaderUtils.loadImage(context, picUrl, R.mipmap.img_default_banner, helper.<ImageView>getView(R.id.iv_img));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityBean item = activityDatas.get(position);
                Class<?> detail;
                // Type 1 opens the group detail and 0 or 2 the ordinary detail; any other value
                // makes the tap do nothing, and a null type throws in the switch.
                switch (item.getType()) {
                    case "1":
                        detail = GroupActivitiesDetailActivity.class;
                        break;
                    case "0":
                    case "2":
                        detail = ActivitesDetailActivity.class;
                        break;
                    default:
                        return;
                }
                Intent intent = new Intent(context, detail);
                intent.putExtra("activity_id", item.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(Context context) {
        // This loading layout stays until the request answers and the empty view is replaced.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        startLocation();
    }

    @Override
    protected void onLocationResult(LocationBean locationBean) {
        Map<String, String> map = new HashMap<>();
        // Uses the inherited location field, not the locationBean argument; with no location the
        // city is sent as an empty string.
        map.put("city_name", null != location ? location.getCity() : "");
        OkGoUtils.postRequest(url, this, map, new JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onSuccess(response);
                // Clearing first makes a later location result replace the rows instead of
                // appending to them.
                activityDatas.clear();
                adapter.addData(response.body().list);
                // The empty layout is set only when the server returned no rows.
                if (activityDatas.isEmpty()) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                super.onError(response);
                adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                handleError(response);
            }
        });
    }
}
