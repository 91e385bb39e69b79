/*
 * Builds a flat city list from a response grouped by province. onCreate wires an adapter over
 * cityDatas with a loading placeholder and then requests all areas. On success the cities of every
 * province are appended, and the placeholder becomes an empty layout or an error layout when no
 * cities arrive. An item tap reads its name from cityDatas by position.
 */
package com.fentefen.cnn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.CityBean;
import com.fentefen.cnn.bean.EventMessage;
import com.fentefen.cnn.bean.ProvinceBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.constant.ApiService;
import com.fentefen.cnn.utils.EventBusUtils;
import com.fentefen.cnn.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择城市: 选中后发送1001(城市名)并返回
 */
public class CityListActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    /**
     * The adapter is built on this very list, so addData appends into it and the click handler can
     * index it by position.
     */
    List<CityBean> cityDatas = new ArrayList<>();
    BaseQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        navTitleTv.setText("选择城市");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<CityBean, BaseViewHolder>(android.R.layout.simple_list_item_1, cityDatas) {
            @Override
            protected void convert(BaseViewHolder helper, CityBean item) {
                helper.setText(android.R.id.text1, item.getName());
            }
        });
        // Shown while the list has no rows, that is, until the request answers.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no header views, the click position equals the index in cityDatas.
                EventBusUtils.post(new EventMessage<>(1001, cityDatas.get(position).getName()));
                finish();
            }
        });
        getCityDatas();
    }

    private void getCityDatas() {
        OkGoUtils.postRequest(ApiService.URL_ALL_AREA, this, new HashMap<String, String>(), new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onSuccess(response);
                List<CityBean> cities = new ArrayList<>();
                // Provinces are flattened in order: provinces with 3 and 2 cities give 5 rows, and
                // the first three come from the first province.
                for (ProvinceBean province : response.body().list) {
                    cities.addAll(province.getCity());
                }
                adapter.addData(cities);
                // Checked after addData has filled the shared list, so it is true only when no
                // province carried any city; without this swap the loading placeholder would stay
                // on screen.
                if (cityDatas.isEmpty()) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onError(response);
                // The error layout replaces the loading placeholder before the shared error
                // handling runs.
                adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                handleError(response);
            }
        });
    }
}
