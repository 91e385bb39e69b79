/*
 * Shows goods that match a search text in a two-column staggered grid, fetched page by page from
 * the goods-list endpoint. newInstance stores the text in the arguments. initView builds the
 * adapter, spacing, click and load-more hooks, and initData reads the text back and starts the
 * first page. requestData resets to page 1, and each scroll near the end moves the inherited
 * pageIndex on and calls getListData, whose callback appends results and settles the load-more
 * footer. goodsDatas is shared by the fragment and its adapter, so clicks and empty checks read
 * the same rows the grid shows.
 */
package com.fentefen.cnn.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.GoodsDetailActivity;
import com.fentefen.cnn.adapter.GoodsListAdapter;
import com.fentefen.cnn.base.BaseFragment;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.GoodsBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.utils.DensityUtils;
import com.fentefen.cnn.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGoodsFragment extends BaseFragment {

    /**
     * Rows shown by the grid; the adapter is built on this list, and the click handler and empty
     * checks index into it.
     */
    List<GoodsBean> goodsDatas = new ArrayList<>();
    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    BaseQuickAdapter listAdapter;

    String searchText;

    public SearchGoodsFragment() {
    }

    /**
     * Puts the text under "search_text" in the arguments, the key initData reads back, so the
     * value is kept when the fragment is recreated.
     */
    public static SearchGoodsFragment newInstance(String text) {
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_text", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        listAdapter = new GoodsListAdapter(context, goodsDatas);
        final StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between columns to fill gaps after
        // scrolling.
        recyclerViewLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // For example, if dp2px returns 45 px, the left column gets 45 left and 22 right and the
        // right column gets 22 left and 45 right. The outer edges keep the full space while the
        // columns sit 44 px apart.
        final int space = DensityUtils.dp2px(context, 15);
        RecyclerView.ItemDecoration simpleItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // items of view type 0 get no spacing
                if (listAdapter.getItemViewType(parent.getChildAdapterPosition(view)) != 0) {
                    // The span index tells which column the item landed in, 0 being the left one,
                    // so each side gets its own margins.
                    int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    outRect.top = space;
                    if (spanIndex == 0) {
                        outRect.left = space;
                        outRect.right = space / 2;
                    } else {
                        outRect.right = space;
                        outRect.left = space / 2;
                    }
                }
            }
        };
        recyclerView.addItemDecoration(simpleItemDecoration);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The adapter position is used directly as an index into goodsDatas, which is the
                // list the adapter draws from.
                intent.putExtra("detail_id", goodsDatas.get(position).getId());
                startActivity(intent);
            }
        });
        listAdapter.setEnableLoadMore(true);
        // Load-more fires once four or fewer items remain below the visible ones, before the user
        // hits the bottom.
        listAdapter.setPreLoadNumber(4);
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number must advance before the fetch, because getListData reads
                // pageIndex into the request.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @Override
    protected void initData(Context context) {
        // Without arguments, searchText stays null and is sent that way as the search value.
        if (getArguments() != null) {
            searchText = getArguments().getString("search_text");
        }
        // requestData uses listAdapter, so initView must have run before this.
        requestData();
    }

    /**
     * Clears shown goods and puts up the loading view before asking for page 1 again.
     */
    private void requestData() {
        goodsDatas.clear();
        listAdapter.notifyDataSetChanged();
        listAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        // Marking the footer as loading lets the first page pass the isLoading check in the
        // callback, so its size decides whether load-more ends.
        listAdapter.notifyLoadMoreToLoading();
        // Reset before getListData, which copies pageIndex into the page parameter.
        pageIndex = 1;
        getListData();
    }

    private void getListData() {
        // Category, location and city filters are sent empty, so only the search text and paging
        // narrow the results.
        Map<String, String> map = new HashMap<>();
        map.put("p_cat_id", "");
        map.put("cat_id", "");
        map.put("search", searchText);
        map.put("lng", "");
        map.put("lat", "");
        map.put("city_name", "");

        map.put("limit", String.valueOf(pageSize));
        map.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Goods/getGoodsList", this, map, new JsonCallback<BaseResponseBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                List<GoodsBean> list = response.body().list;
                listAdapter.addData(list);
                // Checked after addData: the adapter appends into goodsDatas, so the list is still
                // empty only when no page has returned any goods.
                if (goodsDatas.size() == 0) {
                    listAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if (listAdapter.isLoading()) {
                    // A short page means nothing is left: with pageSize 10, a page of 7 ends
                    // load-more, while a page of 10 leaves it ready for the next page.
                    if (list.size() < pageSize) {
                        listAdapter.loadMoreEnd();
                    } else {
                        listAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                // The error view replaces the list only when nothing has loaded yet; pages already
                // shown stay, and only the footer reports the failure.
                if (goodsDatas.size() == 0) {
                    listAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (listAdapter.isLoading()) {
                    // A failed later page is asked for again when the footer's retry advances
                    // the page.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    listAdapter.loadMoreFail();
                }
                // Runs for every failure, after the empty view and footer state are set.
                handleError(response);
            }
        });

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_goods;
    }
}
