/*
 * Shows articles that match a search text in a vertical list with dividers, fetched page by page
 * from the article-list endpoint with type "1". The text comes in through newInstance's arguments
 * and is read in initData, which then calls requestData to start at page 1. Scrolling near the end
 * moves the inherited pageIndex on and calls getListData. The callback appends the page to
 * strategyDatas, which the adapter shares, then picks the empty, error or footer state. Tapping a
 * row opens StrategyDetailActivity with the article id.
 */
package com.fentefen.cnn.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.StrategyDetailActivity;
import com.fentefen.cnn.adapter.DecorateDiaryAdapter;
import com.fentefen.cnn.base.BaseFragment;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.StrategyBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.decoration.RecycleViewDivider;
import com.fentefen.cnn.utils.DensityUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchStrategyFragment extends BaseFragment {
    /**
     * The adapter is built on this list; the click handler and empty checks read it directly.
     */
    List<StrategyBean> strategyDatas = new ArrayList<>();
    @BindView(R.id.rv_list_view)
    RecyclerView strategyListView;
    BaseQuickAdapter strategyListAdapter;
    String searchText;

    public SearchStrategyFragment() {
    }

    /**
     * Stores the text under "search_text", the key initData reads back.
     */
    public static SearchStrategyFragment newInstance(String text) {
        SearchStrategyFragment fragment = new SearchStrategyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_text", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        strategyListView.setLayoutManager(layoutManager);
        // Separates rows with a 7 dp band in color_line_2.
        strategyListView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 7), ContextCompat.getColor(context, R.color.color_line_2)));
        strategyListAdapter = new DecorateDiaryAdapter(context, strategyDatas);
        strategyListView.setAdapter(strategyListAdapter);
        strategyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, StrategyDetailActivity.class);
                // The adapter position indexes strategyDatas directly.
                intent.putExtra("article_id", strategyDatas.get(position).getId());
                // article_type "1" matches the type sent with this list's request;
                // UserDiaryFragment passes "2" for its entries.
                intent.putExtra("article_type", "1");
                startActivity(intent);
            }
        });
        strategyListAdapter.setEnableLoadMore(true);
        // Load-more fires when four or fewer items remain below the visible ones.
        strategyListAdapter.setPreLoadNumber(4);
        strategyListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advance first, since getListData reads pageIndex into the request.
                pageIndex++;
                getListData();
            }
        }, strategyListView);
    }

    @Override
    public void initData(Context context) {
        if (getArguments() != null) {
            // Without arguments, searchText stays null and is passed through StringUtils.security
            // as is.
            searchText = getArguments().getString("search_text");
        }
        // requestData uses strategyListAdapter, so initView must have run first.
        requestData();
    }

    private void requestData() {
        strategyDatas.clear();
        strategyListAdapter.notifyDataSetChanged();
        strategyListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        // With the footer marked loading, the first page's size decides in the callback whether
        // load-more ends or stays open.
        strategyListAdapter.notifyLoadMoreToLoading();
        // Reset before getListData, which reads pageIndex into the page field.
        pageIndex = 1;
        getListData();
    }

    private void getListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        map.put("limit", String.valueOf(pageSize));
        // Type is fixed to "1", with the tag and city filters sent empty.
        map.put("type", "1");
        map.put("p_tag_id", "");
        // Unlike the goods search, the text goes through StringUtils.security before it is sent.
        map.put("search", StringUtils.security(searchText));
        map.put("city_name", "");
        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Article/getArticleList", this, map, new JsonCallback<BaseResponseBean<List<StrategyBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onSuccess(response);
                List<StrategyBean> list = response.body().list;
                strategyListAdapter.addData(list);
                // Still empty after addData only when no page has returned anything, because the
                // adapter appends into strategyDatas.
                if (strategyDatas.size() == 0) {
                    strategyListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if (strategyListAdapter.isLoading()) {
                    // Fewer rows than pageSize means the last page: with pageSize 10, 4 rows end
                    // load-more and 10 rows keep it open.
                    if (list.size() < pageSize) {
                        strategyListAdapter.loadMoreEnd();
                    } else {
                        strategyListAdapter.loadMoreComplete();
                    }
                }

            }

            @Override
            public void onError(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onError(response);
                // The error view shows only when nothing has loaded; rows already shown stay in
                // place.
                if (strategyDatas.size() == 0) {
                    strategyListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (strategyListAdapter.isLoading()) {
                    // A failed later page is asked for again when the footer's retry advances
                    // the page.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    strategyListAdapter.loadMoreFail();
                }
                // Called for every failure, after the list and footer are updated.
                handleError(response);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_strategy;
    }
}
