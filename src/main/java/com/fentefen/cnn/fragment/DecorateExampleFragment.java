/*
 * Shows case studies in a two-column staggered grid, filtered by the located city and fetched page
 * by page. initData shows a loading view and starts location. Each location result resets
 * pageIndex to 1 and fetches, and each load-more trigger increments it and fetches. getListData
 * appends the page and ends paging on a short page; pageIndex, pageSize and location are inherited
 * fields shared by these steps.
 */
package com.fentefen.cnn.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.ExampleDetailActivity;
import com.fentefen.cnn.adapter.DecorateExampleAdapter;
import com.fentefen.cnn.base.BaseFragment;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.ExampleBean;
import com.fentefen.cnn.bean.LocationBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.utils.DensityUtils;
import com.fentefen.cnn.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页 装修案例: 所在城市的案例, 分页加载
 */
public class DecorateExampleFragment extends BaseFragment {
    /**
     * The adapter shares this list, so addData grows it and the click handler can index it by
     * position.
     */
    List<ExampleBean> exampleDatas = new ArrayList<>();
    BaseQuickAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_goods;
    }

    @Override
    protected void initView(View view) {
        RecyclerView listView = view.findViewById(R.id.rv_list_view);
        listView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        final int space = DensityUtils.dp2px(context, 15f);
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // As on the case tab: 15dp above and at the screen edges, half of it between the columns.
                if (adapter.getItemViewType(parent.getChildAdapterPosition(view)) != 0) {
                    // Span index 0 is the left column: with space 45 px it gets left 45 and right
                    // 22, and the right column gets left 22 and right 45, so the columns end up 44
                    // apart.
                    boolean left = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0;
                    outRect.set(left ? space : space / 2, space, left ? space / 2 : space, 0);
                }
            }
        });
        listView.setAdapter(adapter = new DecorateExampleAdapter(context, exampleDatas));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ExampleDetailActivity.class);
                intent.putExtra("detail_id", exampleDatas.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setEnableLoadMore(true);
        // Load more fires once the list scrolls to within 4 items of its end.
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so getListData sends the next page number.
                pageIndex++;
                getListData();
            }
        }, listView);
    }

    @Override
    protected void initData(Context context) {
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        // Puts the load-more footer in its loading state while the first page is fetched.
        adapter.notifyLoadMoreToLoading();
        startLocation();
    }

    @Override
    protected void onLocationResult(LocationBean locationBean) {
        // exampleDatas is not cleared here, so a second location result appends page 1 after the
        // rows already shown.
        pageIndex = 1;
        getListData();
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("limit", String.valueOf(pageSize));
        params.put("city_name", location != null ? location.getCity() : "");
        OkGoUtils.postRequest("https://admin.decorapp.example/index.php?s=/ApiV2/Case/getCaseList", this, params, new JsonCallback<BaseResponseBean<List<ExampleBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onSuccess(response);
                List<ExampleBean> list = response.body().list;
                adapter.addData(list);
                if (exampleDatas.isEmpty()) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // A page shorter than pageSize ends paging: with pageSize 10, 7 rows ends it,
                // while 10 rows keeps load more on until a shorter page arrives.
                if (list.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onError(response);
                // The error layout is set only when nothing has loaded yet; otherwise the rows
                // stay and only the footer shows the failure.
                if (exampleDatas.isEmpty()) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                // A failed later page is asked for again when the footer's retry advances the page.
                if (pageIndex > 1) {
                    // Page 1 is kept, so pageIndex stays at least 1.
                    pageIndex--;
                }
                adapter.loadMoreFail();
                handleError(response);
            }
        });
    }
}
